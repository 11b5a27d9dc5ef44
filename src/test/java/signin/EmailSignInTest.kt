/*
 * Walks an email sign-in from the login chooser through LoginActivity and back to the chooser:
 * first empty fields, then a wrong password, then the right one. SignIn.waitFor covers the waits
 * for the server's answers. The chooser is handed the login's OK result by hand, after which it
 * must finish and start the main screen, and then the reminder that the start routing opens.
 */
package signin

import android.app.Activity
import com.google.android.material.textfield.TextInputLayout
import navigation.ActivityNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.ui.activities.chooselogin.ChooseLoginActivity
import pl.lorletix.y24.mobi.android.ui.activities.login.LoginActivity
import signin.SignIn.click
import signin.SignIn.open
import signin.SignIn.shows
import signin.SignIn.type
import signin.SignIn.waitFor
import stubs.server.Server

@RunWith(RobolectricTestRunner::class)
class EmailSignInTest {
    private lateinit var server: Server

    @Before
    fun start() {
        server = SignIn.server()
    }

    @After
    fun stop() = server.close()

    @Test
    fun emailSignInGoesOnToTheMainScreen() {
        val choose = open(ChooseLoginActivity::class.java)
        choose.click(R.id.loginButton)
        // The login screen is opened with the chooser's own intent, so its result can later be
        // delivered back for that request.
        val started = shadowOf(choose).nextStartedActivityForResult
        val login = open(LoginActivity::class.java, started.intent)

        login.click(R.id.c_login)
        // Both inputs are empty, so both layouts show the required-field error straight away.
        assertEquals(login.getString(R.string.field_required), login.findViewById<TextInputLayout>(R.id.til_user_email).error)
        assertEquals(login.getString(R.string.field_required), login.findViewById<TextInputLayout>(R.id.til_user_password).error)

        login.type(R.id.et_user_email, "jan@example.com")
        login.type(R.id.et_user_password, "wrong123")
        login.click(R.id.c_login)
        waitFor { login.shows(R.string.invalid_credentials) }
        assertTrue(!login.isFinishing)

        login.type(R.id.et_user_password, "secret12")
        login.click(R.id.c_login)
        waitFor { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)

        // The chooser receives the login's OK result as if the login screen had returned it.
        shadowOf(choose).receiveResult(started.intent, Activity.RESULT_OK, null)
        waitFor { choose.isFinishing }
        assertEquals(ActivityNavigator.MAIN, shadowOf(choose).nextStartedActivity.component!!.className)
        // The main screen replaces the task: the start's routing (jan's reminder) opens again over it.
        generateSequence { shadowOf(choose).nextStartedActivity }.toList()
        // peekNextStartedActivity does not remove the entry, so the loop keeps polling until the
        // reminder is the next start.
        waitFor { shadowOf(choose).peekNextStartedActivity()?.component?.className == ActivityNavigator.SUBSCRIPTION_REMINDER }
    }
}
