/*
 * Covers the account screens: registration in steps (email, password, nick, then terms), the terms
 * screen on its own, and the forgotten-password flow that ends in a reset link. Each test starts
 * from SignIn.server(), signed out against a fresh Server. The end of each flow is checked with a
 * real Auth.login using the new credentials. The register screen stays one activity and changes
 * its step views, so each step is awaited by its input layout appearing.
 */
package signin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.network.serverconf.DebugConfig
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.lorletix.y24.actions.login.LoginType
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.services.auth.Auth
import pl.lorletix.y24.mobi.android.services.auth.LoginModel
import pl.lorletix.y24.mobi.android.services.auth.LoginResponseModel
import pl.lorletix.y24.mobi.android.ui.activities.CloseActivity
import pl.lorletix.y24.mobi.android.ui.activities.forgotpassword.ForgotPasswordActivity
import pl.lorletix.y24.mobi.android.ui.activities.forgotpassword.ForgotPasswordSendActivity
import pl.lorletix.y24.mobi.android.ui.activities.forgotpassword.ResetPasswordActivity
import pl.lorletix.y24.mobi.android.ui.activities.register.RegisterActivity
import pl.lorletix.y24.mobi.android.ui.activities.terms.TermsActivity
import signin.SignIn.click
import signin.SignIn.open
import signin.SignIn.type
import signin.SignIn.waitFor
import stubs.server.Server

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    private lateinit var server: Server

    @Before
    fun start() {
        server = SignIn.server()
    }

    @After
    fun stop() = server.close()

    /**
     * Returns null when the layout has no error set.
     */
    private fun Activity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    @Test
    fun emailRegistrationStepsThroughItsChecks() {
        val register = open(RegisterActivity::class.java)
        register.type(R.id.emailInput, "jan@example.com")
        register.click(R.id.nextButton)
        // This email already has an account on the server, so the email step reports it as busy.
        waitFor { register.error(R.id.emailInputLayout) == register.getString(R.string.errorEmailBusy) }

        register.type(R.id.emailInput, "ewa@example.com")
        register.click(R.id.nextButton)
        // A free email moves on to the password step, whose layout is then found in the same
        // activity.
        waitFor { register.findViewById<TextInputLayout>(R.id.passwordLayout) != null }
        register.type(R.id.passwordInput, "abc")
        register.type(R.id.repeatPasswordInput, "abc")
        register.click(R.id.nextButton)
        // Three characters are too short, and the error is set at once without any waiting.
        assertEquals(register.getString(R.string.passwordTooShort), register.error(R.id.passwordLayout))
        register.type(R.id.passwordInput, "secret99")
        register.type(R.id.repeatPasswordInput, "secret98")
        register.click(R.id.nextButton)
        // A mismatch is reported on the repeat field, not on the first one.
        assertEquals(register.getString(R.string.passwordsMismatch), register.error(R.id.repeatPasswordLayout))
        register.type(R.id.repeatPasswordInput, "secret99")
        register.click(R.id.nextButton)

        waitFor { register.findViewById<TextInputLayout>(R.id.nickInputLayout) != null }
        register.type(R.id.nickInput, "Jan")
        register.click(R.id.nextButton)
        waitFor { register.error(R.id.nickInputLayout) == register.getString(R.string.errorNickBusy) }
        // The busy nick gets proposals, and their text starts with the nick_proposals string
        // formatted with the rejected nick.
        assertTrue(register.findViewById<TextView>(R.id.nickProposals).text.startsWith(register.getString(R.string.nick_proposals, "Jan")))

        register.type(R.id.nickInput, "Ewa")
        register.click(R.id.nextButton)
        // Waits until the register screen has started the terms screen for a result, without
        // removing that entry.
        waitFor { shadowOf(register).peekNextStartedActivityForResult() != null }
        val termsStart = shadowOf(register).nextStartedActivityForResult
        val terms = open(TermsActivity::class.java, termsStart.intent)
        terms.click(R.id.checkAll)
        terms.click(R.id.accept)
        // The terms screen's own result intent is passed back, as accepting would return it.
        shadowOf(register).receiveResult(termsStart.intent, Activity.RESULT_OK, shadowOf(terms).resultIntent)
        waitFor { register.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(register).resultCode)
        // Logging in with the new email and password shows that the account was created.
        assertTrue(runBlocking { Auth.login(LoginModel("ewa@example.com", "secret99", LoginType.EMAIL)) } is LoginResponseModel)
    }

    @Test
    fun termsDeclinedOutsideRegistrationClosesTheApp() {
        val terms = open(TermsActivity::class.java)
        // When terms is opened with no intent from registration, backing out starts CloseActivity.
        terms.onBackPressed()
        assertEquals(CloseActivity::class.java.name, shadowOf(terms).nextStartedActivity.component!!.className)
    }

    @Test
    fun forgottenPasswordIsResetThroughTheLink() {
        val forgot = open(ForgotPasswordActivity::class.java)
        forgot.type(R.id.emailInput, "nobody@example.com")
        forgot.click(R.id.submitButton)
        // An email without an account sets the email error.
        waitFor { forgot.error(R.id.emailInputLayout) == forgot.getString(R.string.emailError) }

        forgot.type(R.id.emailInput, "jan@example.com")
        forgot.click(R.id.submitButton)
        waitFor { forgot.isFinishing }
        assertEquals(ForgotPasswordSendActivity::class.java.name, shadowOf(forgot).nextStartedActivity.component!!.className)

        // The link is built from the configured address and the reset token the server holds for
        // that email.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://${DebugConfig.Settings.getAddress()}/reset-password?token=" + server.resetToken("jan@example.com")))
        // Resolving through the package manager checks that the manifest routes such a link to
        // ResetPasswordActivity, not only that the screen can be opened directly.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(ResetPasswordActivity::class.java.name, target.name)
        val reset = open(ResetPasswordActivity::class.java, link)
        reset.type(R.id.passwordInput, "newpass1")
        reset.type(R.id.repeatPasswordInput, "newpass1")
        reset.click(R.id.submitButton)
        waitFor { reset.isFinishing }
        // The new password now signs in.
        assertTrue(runBlocking { Auth.login(LoginModel("jan@example.com", "newpass1", LoginType.EMAIL)) } is LoginResponseModel)
    }
}
