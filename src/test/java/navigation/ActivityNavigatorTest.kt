/*
 * Robolectric tests of where ActivityNavigator sends the user at launch and after signing in or
 * out. Each test starts with preferences cleared except the survivors and with the tutorial marked
 * as shown. It then launches the manifest's launcher activity or calls the navigator directly.
 * Finally it reads the started intent from the application's shadow queue and checks its class and
 * task flags.
 */
package navigation

import android.app.Activity
import android.content.Intent
import app.prefs.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.lorletix.y24.actions.login.LoginType
import pl.lorletix.y24.mobi.android.services.auth.LoginModel

@RunWith(RobolectricTestRunner::class)
class ActivityNavigatorTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The prefs outlive a test (AppPreferences keeps the first one's store), so each test starts signed out, past the tutorial. */
    @Before
    fun signOut() {
        AppPreferences.INSTANCE.clearExceptSurvivors()
        AppPreferences.INSTANCE.setBooleanValue(AppPreferences.BooleanSetting.TUTORIAL_SHOWN, true)
    }

    /**
     * Each call removes one intent from the queue, so calls must follow the order of the starts.
     */
    private fun nextScreen(): Intent = shadowOf(app).nextStartedActivity

    /** The launcher from the manifest, started as Android starts it. */
    private fun launch(): Activity {
        // The launcher is looked up through the package manager instead of a class reference, so
        // whichever activity the manifest marks as launcher is tested; setup runs it through
        // create, start and resume.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val cls = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, launch).setup().get()
    }

    @Test
    fun signedOutStartShowsTheSignInChoice() {
        val splash = launch()
        val next = nextScreen()
        assertEquals(ActivityNavigator.LOGIN, next.component!!.className)
        // Masking with and checks the clear-task bit alone, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun storedSessionGoesToTheMainScreenWithoutSigningIn() {
        // A stored LoginModel counts as a session, so launch skips signing in.
        AppPreferences.INSTANCE.setObjectValue(AppPreferences.ObjectSetting.LOGIN_MODEL, LoginModel("jan@example.com", "secret", LoginType.EMAIL))
        launch()
        assertEquals(ActivityNavigator.MAIN, nextScreen().component!!.className)
    }

    @Test
    fun signInAndSignOutReplaceTheTask() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        ActivityNavigator.toLogged(activity)
        assertEquals(ActivityNavigator.MAIN, nextScreen().component!!.className)
        ActivityNavigator.openMain(activity)
        assertEquals(ActivityNavigator.MAIN, nextScreen().component!!.className)
        // Started from the application rather than an activity, so the login intent must carry
        // NEW_TASK as well as CLEAR_TASK.
        ActivityNavigator.startLogin(app)
        val login = nextScreen()
        assertEquals(ActivityNavigator.LOGIN, login.component!!.className)
        val newTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(newTask, login.flags and newTask)
    }
}
