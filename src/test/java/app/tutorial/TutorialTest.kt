/*
 * Robolectric tests of the first-start tutorial. The app is launched from its launcher intent to
 * see where it routes, the tutorial is stepped through or skipped, and a second launch shows it is
 * not offered again.
 */
package app.tutorial

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.prefs.AppPreferences
import navigation.ActivityNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.lorletix.y24.mobi.android.R

/** The tutorial at the first start, from the launcher on, and not again. */
@RunWith(RobolectricTestRunner::class)
class TutorialTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Builds the launcher activity from the package's launch intent and returns the class name of
     * the screen it starts.
     */
    private fun launchedNext(): String {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class named in the launch intent is loaded so Robolectric can build it.
        val cls = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        Robolectric.buildActivity(cls, launch).setup()
        return shadowOf(app).nextStartedActivity.component!!.className
    }

    /**
     * A view counts only if it is on screen and shows exactly the given string.
     */
    private fun Activity.shows(id: Int, text: Int) =
        findViewById<TextView>(id).let { it.isShown && it.text.toString() == getString(text) }

    /** The page in front: the pager resumes only its current page's fragment. */
    private fun TutorialActivity.pageShows(text: Int) = supportFragmentManager.fragments.single { it.isResumed }
        .requireView().findViewById<TextView>(R.id.tutorialTitle).text.toString() == getString(text)

    @Test
    fun shownOnceAtTheFirstStartThenTheRouting() {
        // Clearing preferences except the surviving ones restores first-start state.
        AppPreferences.INSTANCE.clearExceptSurvivors()
        assertEquals(ActivityNavigator.TUTORIAL, launchedNext())
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        // The first page and a continue button come first.
        assertTrue(tutorial.pageShows(R.string.tutorialLocationTitle))
        assertTrue(tutorial.shows(R.id.tutorialNext, R.string.label_continue))
        tutorial.findViewById<View>(R.id.tutorialNext).performClick()
        // Idling lets the pager move to the next page before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(tutorial.pageShows(R.string.tutorialCommunityTitle))
        // On the last page the button reads ok, and the next click ends the tutorial.
        assertTrue(tutorial.shows(R.id.tutorialNext, R.string.ok))
        tutorial.findViewById<View>(R.id.tutorialNext).performClick()
        assertEquals(ActivityNavigator.LOGIN, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(tutorial.isFinishing)
        // After the tutorial, a fresh launch goes straight to login.
        assertEquals(ActivityNavigator.LOGIN, launchedNext())
    }

    @Test
    fun skippingAlsoEndsIt() {
        AppPreferences.INSTANCE.clearExceptSurvivors()
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        // Skipping from the first page ends the tutorial the same way finishing it does.
        tutorial.findViewById<View>(R.id.tutorialSkip).performClick()
        assertEquals(ActivityNavigator.LOGIN, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(ActivityNavigator.LOGIN, launchedNext())
    }
}
