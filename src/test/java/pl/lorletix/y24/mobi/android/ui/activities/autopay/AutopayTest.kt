/*
 * Robolectric tests of the autopay sign-up flow inside AutopayHighwaysActivity, against a stub
 * server signed in with a stored start profile. openForm walks from the subscription screen into
 * the activity and through its fragments to the profile form. submit fills and sends that form to
 * reach the SMS-code fragment, and the tests then drive code entry, registration or connection.
 * Each step waits for the expected fragment to be resumed in autopayContainer before touching its
 * views. SMS codes are read from the stub server by authConfirmId, and the login state is checked
 * by sending a request directly.
 */
package pl.lorletix.y24.mobi.android.ui.activities.autopay

import testing.startSignedIn
import testing.storeStartProfile
import testing.waitFor
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.info.AutopayNavigationFragment
import app.info.AutopayProfileFragment
import app.info.InfoFragment
import app.info.VerifyCodeFragment
import app.info.ViewCacheFragment
import app.network.serverconf.DebugConfig
import app.socket.KotlinNetwork
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayPhone
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayProfile
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayResponseStatus
import pl.lorletix.y24.mobi.android.network.requests.AutopayCheckProfileRequest
import pl.lorletix.y24.mobi.android.network.requests.AutopayLoginRequest
import pl.lorletix.y24.mobi.android.network.requests.AutopayRegisterConfirmRequest
import pl.lorletix.y24.mobi.android.network.responses.AutopayCheckProfileResponse
import pl.lorletix.y24.mobi.android.network.responses.AutopayLoginResponse
import pl.lorletix.y24.mobi.android.network.responses.AutopayRegisterConfirmResponse
import pl.lorletix.y24.mobi.android.ui.activities.subscription.SubscriptionActivity
import stubs.server.Server

/** Autopay from my device: the profile form, the SMS code, registering or connecting, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AutopayTest {
    private lateinit var server: Server
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun start() {
        server = startSignedIn()
        storeStartProfile()
    }

    @After
    fun stop() = server.close()

    private fun started(type: Class<*>): Intent =
        waitFor { generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == type.name } }

    private inline fun <reified T : Fragment> AutopayHighwaysActivity.on(): T =
        waitFor { (supportFragmentManager.findFragmentById(R.id.autopayContainer) as? T)?.takeIf { it.isResumed } }

    private fun View.hasText(text: String): Boolean =
        this is TextView && this.text.toString() == text || this is ViewGroup && (0 until childCount).any { getChildAt(it).hasText(text) }
    private fun AutopayHighwaysActivity.waitForText(text: String) = waitFor { window.decorView.hasText(text).takeIf { it } }
    private fun AutopayHighwaysActivity.click(id: Int) = findViewById<View>(id).performClick()
    private fun AutopayHighwaysActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * The EditText sits two levels below its TextInputLayout, so the error is read from the
     * grandparent; null means no error is shown.
     */
    private fun AutopayHighwaysActivity.error(id: Int) = (findViewById<View>(id).parent.parent as TextInputLayout).error?.toString()
    private fun AutopayHighwaysActivity.box(id: Int) = findViewById<CompoundButton>(id)

    /** My device → autopay: the start screen → info → the profile form. */
    private fun openForm(): AutopayHighwaysActivity {
        // Starting from the subscription screen's autopay button means the activity gets the
        // intent that screen builds.
        Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get().findViewById<View>(R.id.autopayButton).performClick()
        val activity = Robolectric.buildActivity(AutopayHighwaysActivity::class.java, started(AutopayHighwaysActivity::class.java)).setup().get()
        activity.on<AutopayNavigationFragment>().requireView().findViewById<View>(R.id.nextButton).performClick()
        activity.on<InfoFragment>().requireView().findViewById<View>(R.id.profile_card).performClick()
        activity.on<AutopayProfileFragment>()
        return activity
    }

    /** Fills the form with all consents, sends it and waits for the SMS-code screen. */
    private fun AutopayHighwaysActivity.submit(email: String): VerifyCodeFragment {
        type(R.id.emailInputText, email)
        type(R.id.phonePrefixInputText, "+48")
        type(R.id.phoneInputText, "600123456")
        box(R.id.allAgreementsCheckBox).isChecked = true
        click(R.id.nextButton)
        // on infers VerifyCodeFragment from the return type, so this waits for the SMS-code
        // screen.
        return on()
    }

    /**
     * Reads from the stub server the SMS code issued for the fragment's current authConfirmId; !!
     * fails the test if none was issued.
     */
    private val VerifyCodeFragment.code get() = server.smsCode(viewModel.profile.authConfirmId)!!

    /**
     * Sends a login request directly and checks whether the account can now log in to autopay.
     */
    private fun loggedIn() = runBlocking { KotlinNetwork.send<AutopayLoginResponse>(AutopayLoginRequest())!!.status } == AutopayResponseStatus.SUCCESS

    @Test
    fun profileFormChecksItsInputConsentsAndLinks() {
        val form = openForm()
        // The email field starts prefilled.
        assertEquals("jan@example.com", form.findViewById<EditText>(R.id.emailInputText).text.toString())
        form.type(R.id.emailInputText, "jan@")
        form.click(R.id.nextButton)
        assertEquals(form.getString(R.string.emailError), form.error(R.id.emailInputText))
        form.type(R.id.emailInputText, "jan@example.com")
        form.type(R.id.phonePrefixInputText, "+48")
        // Eight digits fail the phone check. Nine digits pass and are reformatted into groups of
        // three as they are typed.
        form.type(R.id.phoneInputText, "60012345")
        form.click(R.id.nextButton)
        assertEquals(form.getString(R.string.phoneError), form.error(R.id.phoneInputText))
        form.type(R.id.phoneInputText, "600123456")
        assertEquals("600 123 456", form.findViewById<EditText>(R.id.phoneInputText).text.toString())
        // With valid input but no consents, the form shows the shared error text and marks the
        // general regulation box.
        form.click(R.id.nextButton)
        assertNull(form.error(R.id.phoneInputText))
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.errorText).visibility)
        assertEquals(form.getString(R.string.agreement_required_error), form.box(R.id.generalRegulationCheckBox).error.toString())
        // The all-agreements box ticks all four consents. Unticking one clears the all-agreements
        // box again without touching the others.
        form.box(R.id.allAgreementsCheckBox).isChecked = true
        val boxes = listOf(R.id.generalRegulationCheckBox, R.id.personalDataCheckBox, R.id.marketingCheckBox, R.id.marketingPartnerCheckBox)
        assertTrue(boxes.all { form.box(it).isChecked })
        form.box(R.id.marketingCheckBox).isChecked = false
        assertTrue(!form.box(R.id.allAgreementsCheckBox).isChecked && form.box(R.id.generalRegulationCheckBox).isChecked)
        val terms = form.findViewById<TextView>(R.id.termsCheckText)
        // Every clickable span in the terms text is clicked, and the resulting view intents are
        // gathered as a set. Duplicates collapse, so the set must hold exactly the agreements link
        // and the privacy link.
        val links = (terms.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        links.forEach { it.onClick(terms) }
        val opened = generateSequence { app.nextStartedActivity }.filter { it.action == Intent.ACTION_VIEW }.map { it.dataString }.toSet()
        assertEquals(setOf(form.getString(R.string.aggrements_link), form.getString(R.string.privacy_link)), opened)
    }

    @Test
    fun theRightCodeRegistersANewProfileAfterAWrongOneAndAResend() {
        val form = openForm()
        val verify = form.submit("nowy@example.com")
        assertEquals("+48 600 123 456", verify.requireView().findViewById<TextView>(R.id.phoneNumberText).text.toString())
        // Five digits fail locally with verify_code_error.
        form.type(R.id.verifyCodeTextInput, "12345")
        form.click(R.id.confirmButton)
        assertEquals(form.getString(R.string.verify_code_error), form.error(R.id.verifyCodeTextInput))
        // The current authConfirmId is kept so the wait after resending can tell when a new code
        // has been issued.
        val firstId = verify.viewModel.profile.authConfirmId
        // Each digit is raised by one modulo 10, so the code keeps its length but differs in every
        // place: for example 0579 becomes 1680, with 9 wrapping to 0.
        form.type(R.id.verifyCodeTextInput, verify.code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        form.click(R.id.confirmButton)
        form.waitForText("incorrect SMS code")
        form.click(R.id.resendCodeText)
        form.waitForText(form.getString(R.string.resend_verify_code_message))
        // Entering the code before the new id arrives would use the old code, so the test waits
        // for the id to change.
        waitFor { verify.viewModel.profile.authConfirmId.takeIf { it != firstId } }
        form.type(R.id.verifyCodeTextInput, verify.code)
        form.click(R.id.confirmButton)
        // Reaching ViewCacheFragment marks success, after which the new profile must be able to
        // log in.
        form.on<ViewCacheFragment>()
        assertTrue(loggedIn())
    }

    @Test
    fun theRightCodeConnectsAnExistingProfile() {
        // First registers the email used below directly over the network. It uses the server's
        // code plus the general regulation and personal data consents, so the form later finds an
        // existing profile.
        runBlocking {
            val phone = AutopayPhone("+48", "600 123 456").toProto()
            val id = KotlinNetwork.send<AutopayCheckProfileResponse>(AutopayCheckProfileRequest("jest@example.com", phone))!!.authConfirmId
            val profile = AutopayProfile("jest@example.com", phone, id, server.smsCode(id)!!, generalRegulationAgree = true, personalDataStatementConsent = true)
            KotlinNetwork.send<AutopayRegisterConfirmResponse>(AutopayRegisterConfirmRequest(profile))!!
        }
        val form = openForm()
        val verify = form.submit("jest@example.com")
        // For an existing profile, the SMS screen shows the active-profile message.
        assertEquals(form.getString(R.string.autopay_active_verify_message), verify.requireView().findViewById<TextView>(R.id.verifyMessageText).text.toString())
        form.type(R.id.verifyCodeTextInput, verify.code)
        form.click(R.id.confirmButton)
        form.on<ViewCacheFragment>()
    }

    @Test
    fun aProfileWithNoAnswerOrRefusedStaysOnTheForm() {
        val form = openForm()
        form.type(R.id.phonePrefixInputText, "+48")
        form.type(R.id.phoneInputText, "600123456")
        form.box(R.id.allAgreementsCheckBox).isChecked = true
        // Port 1 makes the profile request fail with a network error. The server's real port must
        // be restored before the next request.
        DebugConfig.Settings.setPort(1)
        form.click(R.id.nextButton)
        form.waitForText(form.getString(R.string.network_error_description))
        DebugConfig.Settings.setPort(server.port())
        // With the server back but the email empty, the form shows "incorrect email or phone" and
        // stays on the profile fragment.
        form.type(R.id.emailInputText, "")
        form.click(R.id.nextButton)
        form.waitForText("incorrect email or phone")
        form.on<AutopayProfileFragment>()
    }
}
