/*
 * Drives the social sign-in screens under Robolectric, which only records activity starts. The
 * test pops each started intent, opens the next screen from it by hand and hands results back with
 * receiveResult. An unknown Google account goes from the chooser through registration and terms to
 * the main screen, and a second sign-in with the same account then goes there directly. The
 * Facebook case only checks the extras handed to registration. Results go back innermost first:
 * terms to registration, then registration to the chooser.
 */
package signin

import android.app.Activity
import app.glide.UserSessionHelper
import navigation.ActivityNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.lorletix.y24.actions.login.LoginType
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.network.models.Statement
import pl.lorletix.y24.mobi.android.ui.activities.chooselogin.ChooseLoginActivity
import pl.lorletix.y24.mobi.android.ui.activities.socialregister.SocialRegisterActivity
import pl.lorletix.y24.mobi.android.ui.activities.terms.TermsActivity
import signin.SignIn.click
import signin.SignIn.open
import signin.SignIn.type
import signin.SignIn.waitFor
import stubs.server.Server

@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {
    private lateinit var server: Server

    @Before
    fun start() {
        server = SignIn.server()
    }

    @After
    fun stop() = server.close()

    /** Clicks the provider's button and answers its sign-in screen with the account the setting names. */
    private fun signIn(choose: ChooseLoginActivity, button: Int) {
        choose.click(button)
        val signIn = shadowOf(choose).nextStartedActivityForResult
        // The started intent doubles as the result data: Facebook's LoginManager here puts the
        // chosen account and the asked permissions into the intent it starts, and reads them back
        // from the result.
        shadowOf(choose).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent)
    }

    @Test
    fun unknownGoogleAccountRegistersThenSignsIn() {
        // A system property lasts for the whole JVM, so the second sign-in at the end of this test
        // uses the same account.
        System.setProperty("stub.google.account", "ola@example.com")
        val choose = open(ChooseLoginActivity::class.java)
        signIn(choose, R.id.loginGooglasButton)
        waitFor { shadowOf(choose).peekNextStartedActivityForResult() != null }
        // Popping the start removes it from the shadow's list, so the intent is kept:
        // receiveResult at the end needs it to match the chooser's request.
        val register = shadowOf(choose).nextStartedActivityForResult
        assertEquals(SocialRegisterActivity::class.java.name, register.intent.component!!.className)
        assertEquals(LoginType.GOOGLE_SIGN_IN, register.intent.getSerializableExtra("EXTRA_AUTH_TYPE"))

        val social = open(SocialRegisterActivity::class.java, register.intent)
        social.type(R.id.nickInput, "Ola")
        social.click(R.id.continueButton)
        waitFor { shadowOf(social).peekNextStartedActivityForResult() != null }
        val termsStart = shadowOf(social).nextStartedActivityForResult
        val terms = open(TermsActivity::class.java, termsStart.intent)
        terms.click(R.id.checkAll)
        terms.click(R.id.accept)
        assertTrue(terms.isFinishing)

        // Robolectric does not pass one activity's result to another, so the terms screen's result
        // intent is handed to registration by hand, matched by the intent registration started.
        shadowOf(social).receiveResult(termsStart.intent, Activity.RESULT_OK, shadowOf(terms).resultIntent)
        waitFor { social.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(social).resultCode)
        assertTrue(Statement.Y24_RULES_V2 in UserSessionHelper.INSTANCE.userInfo.userProfile!!.statements)

        // Registration gives back no data; the chooser goes on with the OK code alone.
        shadowOf(choose).receiveResult(register.intent, Activity.RESULT_OK, null)
        waitFor { choose.isFinishing }
        assertEquals(ActivityNavigator.MAIN, shadowOf(choose).nextStartedActivity.component!!.className)

        // The account now exists on the server, so this sign-in skips registration and the chooser
        // finishes into the main screen.
        val again = open(ChooseLoginActivity::class.java)
        signIn(again, R.id.loginGooglasButton)
        waitFor { again.isFinishing }
        assertEquals(ActivityNavigator.MAIN, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun unknownFacebookAccountGoesToRegistrationWithItsEmail() {
        System.setProperty("stub.facebook.account", "piotr@example.com")
        val choose = open(ChooseLoginActivity::class.java)
        signIn(choose, R.id.loginFacebookButton)
        waitFor { shadowOf(choose).peekNextStartedActivityForResult() != null }
        val register = shadowOf(choose).nextStartedActivityForResult.intent
        assertEquals(LoginType.FACEBOOK, register.getSerializableExtra("EXTRA_AUTH_TYPE"))
        assertEquals("piotr@example.com", register.getStringExtra("EXTRA_EMAIL"))
        assertEquals("facebook:piotr@example.com", register.getStringExtra("EXTRA_TOKEN"))
    }
}
