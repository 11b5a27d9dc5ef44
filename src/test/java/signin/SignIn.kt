/*
 * Collects the steps that the sign-in tests share: a signed-out Server, starting activities
 * through Robolectric, polling the main looper while the server answers on other threads, and
 * finding shown texts. The helpers are extensions on Activity, so test code reads as steps on a
 * screen.
 */
package signin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.network.serverconf.DebugConfig
import app.prefs.AppPreferences
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.lorletix.y24.mobi.android.services.auth.jwt.Tokens
import stubs.server.Server
import java.time.Duration

/** Shared steps of the sign-in tests: the stand-in server, starting screens, waiting, finding texts. */
object SignIn {
    /** Starts the stand-in server signed out: earlier tests of this process may leave a session behind. */
    fun server(): Server {
        AppPreferences.INSTANCE.clearExceptSurvivors()
        // Tokens are cleared along with the prefs, so no request in the new test carries an
        // earlier session.
        Tokens.clearTokens()
        return Server.start(0, Server.SEED).also { DebugConfig.Settings.setPort(it.port()) }
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Runs the main looper (and its clock) until the check holds; the server answers on other threads, given 9 s at least. */
    fun waitFor(check: () -> Boolean) {
        repeat(300) {
            // idleFor moves the looper's clock forward by 50 ms, so delayed posts run too; 300
            // rounds of 30 ms sleep give the 9 s.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(30)
        }
        fail("timed out")
    }

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** True when a view of the screen shows exactly this text. */
    fun Activity.shows(text: String): Boolean = window.decorView.shows(text)

    fun Activity.shows(res: Int): Boolean = shows(getString(res))

    /**
     * An EditText is a TextView, so typed text counts as well; a view that is not shown never
     * matches.
     */
    private fun View.shows(text: String): Boolean = when (this) {
        is TextView -> isShown && this.text.toString() == text
        is ViewGroup -> (0 until childCount).any { getChildAt(it).shows(text) }
        else -> false
    }

    /** The screen this one started last (for a result or not), with its request code or -1. */
    fun Activity.started(): Pair<Intent, Int> {
        // Both lookups remove the entry they return, and a start for a result is taken before a
        // plain one.
        val forResult = shadowOf(this).nextStartedActivityForResult
        return if (forResult != null) forResult.intent to forResult.requestCode else shadowOf(this).nextStartedActivity to -1
    }
}
