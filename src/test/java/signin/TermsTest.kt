/*
 * Checks the terms screen. The first test signs jan in by e-mail after his record has lost the
 * rules statement: accepting with boxes unticked shows the required-terms message and records
 * nothing, and ticking all then accepting records the statement and opens the main screen. The
 * second test shows that going back opens the close screen.
 */
package signin

import android.app.Activity
import android.content.Intent
import navigation.ActivityNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.network.models.Statement
import pl.lorletix.y24.mobi.android.ui.activities.CloseActivity
import pl.lorletix.y24.mobi.android.ui.activities.login.LoginActivity
import pl.lorletix.y24.mobi.android.ui.activities.terms.TermsActivity
import signin.SignIn.click
import signin.SignIn.open
import signin.SignIn.shows
import signin.SignIn.type
import signin.SignIn.waitFor
import stubs.server.Server

/** Statements that the start request says are still to accept: the terms screen before anything else. */
@RunWith(RobolectricTestRunner::class)
class TermsTest {
    private lateinit var server: Server
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    /**
     * The server helpers take and return statement numbers, so the enum's value is converted once
     * here.
     */
    private val rules = Statement.Y24_RULES_V2.value.toInt()

    @Before
    fun start() {
        server = SignIn.server()
        // The statement is withdrawn before each test, so the sign-in finds the rules still to
        // accept.
        server.withdrawStatement("jan@example.com", rules)
    }

    @After
    fun stop() = server.close()

    private fun startedScreen(name: String): Intent {
        var found: Intent? = null
        // Starts are read from the application's shadow, which records them from every activity.
        // Each pass pops starts until one names the screen, and the ones skipped on the way are
        // gone for later calls.
        waitFor { generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == name }?.also { found = it } != null }
        return found!!
    }

    @Test
    fun acceptedTermsGoOnToTheMainScreen() {
        val login = open(LoginActivity::class.java)
        login.type(R.id.et_user_email, "jan@example.com")
        login.type(R.id.et_user_password, "secret12")
        login.click(R.id.c_login)
        val terms = open(TermsActivity::class.java, startedScreen(ActivityNavigator.TERMS))

        terms.click(R.id.accept)
        waitFor { terms.shows(R.string.terms_required_title) }
        assertFalse(rules in server.statements("jan@example.com"))

        terms.click(R.id.selectAll)
        terms.click(R.id.accept)
        startedScreen(ActivityNavigator.MAIN)
        assertTrue(terms.isFinishing)
        assertTrue(rules in server.statements("jan@example.com"))
    }

    @Test
    fun declinedTermsCloseTheApp() {
        val terms = open(TermsActivity::class.java)
        terms.click(R.id.back)
        startedScreen(CloseActivity::class.java.name)
    }
}
