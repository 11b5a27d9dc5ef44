/*
 * Drives the e-toll screens in Robolectric against a local Server that each test starts signed in
 * with a stored profile. A test reaches EtollActivity in one of two ways: through the my-device
 * screen's e-toll button, which also checks the screen and device number that the launching intent
 * carries, or by building the activity directly with a chosen screen and number. It then polls
 * until the expected fragment is resumed and views show the expected text. Server state decides
 * which screen the flow lands on; tests set it with KotlinNetwork requests or Server calls such as
 * registerEtoll and clearPosition.
 */
package pl.lorletix.y24.mobi.android.ui.activities.etoll

import testing.startSignedIn
import testing.storeStartProfile
import testing.waitFor
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.socket.KotlinNetwork
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.network.requests.ActivateEtollRequest
import pl.lorletix.y24.mobi.android.network.requests.DeactivateEtollRequest
import pl.lorletix.y24.mobi.android.network.responses.ActivateEtollResponse
import pl.lorletix.y24.mobi.android.network.responses.DeactivateEtollResponse
import pl.lorletix.y24.mobi.android.ui.activities.subscription.SubscriptionActivity
import stubs.server.Server

/** E-toll from the my-device screen: activation, waiting for registration, status, management and deactivation. */
@RunWith(RobolectricTestRunner::class)
class EtollTest {
    /**
     * Assigned in start before every test and closed in stop after it, so no server outlives its
     * test.
     */
    private lateinit var server: Server
    /**
     * A getter rather than a stored value, so each use reads the shadow of the application that is
     * current for the running test.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun start() {
        // The server comes up before the profile is stored, and every request in the test goes to
        // it.
        server = startSignedIn()
        storeStartProfile()
    }

    @After
    fun stop() = server.close()

    /**
     * generateSequence keeps popping nextStartedActivity until it returns null, so intents queued
     * before the first match are consumed and dropped. firstOrNull yields null when nothing
     * matches yet, and that null is what waitFor receives.
     */
    private fun started(match: (Intent) -> Boolean): Intent = waitFor { generateSequence { app.nextStartedActivity }.firstOrNull(match) }

    /** My device's e-toll entry, opened on the screen that it chose. */
    private fun openFromMyDevice(screen: EtollScreen): EtollActivity {
        // setup() takes the activity through create, start and resume, so the button exists and
        // has its listener before the click.
        val device = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        device.findViewById<View>(R.id.etollButton).performClick()
        val intent = started { it.component?.className == EtollActivity::class.java.name }
        // My device must choose the screen itself; a device in the wrong state fails here rather
        // than on a later view lookup.
        assertEquals(screen, intent.getSerializableExtra("InitialFragment"))
        assertEquals("100001", intent.getStringExtra("DeviceNumber"))
        // Robolectric only records started intents, so the recorded intent is used to build the
        // e-toll activity by hand.
        return Robolectric.buildActivity(EtollActivity::class.java, intent).setup().get()
    }

    /**
     * Skips my device and puts the given screen and number straight into the intent; a null number
     * leaves DeviceNumber without a value.
     */
    private fun open(screen: EtollScreen, number: String?): EtollActivity = Robolectric.buildActivity(EtollActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), EtollActivity::class.java).putExtra("InitialFragment", screen).putExtra("DeviceNumber", number)).setup().get()

    /**
     * takeIf yields null until the container holds a resumed fragment of type F, so the wait also
     * covers a screen change that is still under way. The type must be reified for the is check.
     */
    private inline fun <reified F : Fragment> EtollActivity.screen(): F =
        waitFor { supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.takeIf { it is F && it.isResumed } as F? }

    /**
     * Compares the whole text exactly and returns the TextView once it matches.
     */
    private fun EtollActivity.text(id: Int, expected: String) = waitFor { findViewById<TextView>(id)?.takeIf { it.text.toString() == expected } }

    /**
     * The !! fails the test if there is no response; the tests call this first so device 100001
     * starts without e-toll.
     */
    private fun deactivate() = runBlocking { KotlinNetwork.send<DeactivateEtollResponse>(DeactivateEtollRequest("100001"))!! }

    @Test
    fun activationNeedsConsentAndWaitsForRegistration() {
        deactivate()
        val etoll = openFromMyDevice(EtollScreen.DEVICE_ACTIVATION)
        etoll.screen<DeviceActivationEtollFragment>()
        assertEquals("100001", etoll.findViewById<EditText>(R.id.deviceNumberEditText).text.toString())
        etoll.findViewById<View>(R.id.activateButton).performClick()
        // A click without consent must show the consent dialog, which is closed before the box is
        // ticked.
        etoll.text(R.id.dialogMessage, etoll.getString(R.string.etoll_consent_required))
        etoll.findViewById<View>(R.id.dialogButton).performClick()
        etoll.findViewById<CompoundButton>(R.id.consentCheckBox).isChecked = true
        etoll.findViewById<View>(R.id.activateButton).performClick()
        etoll.screen<DeviceActivationWaitEtollFragment>()
    }

    @Test
    fun waitingChecksTheStatusUntilRegistered() {
        deactivate()
        runBlocking { KotlinNetwork.send<ActivateEtollResponse>(ActivateEtollRequest("100001"))!! }
        val etoll = openFromMyDevice(EtollScreen.DEVICE_ACTIVATION_WAIT)
        etoll.screen<DeviceActivationWaitEtollFragment>()
        etoll.findViewById<View>(R.id.checkStatusButton).performClick()
        // loading?.not() is true only once loading is false, and takeIf turns any other state into
        // null; this waits out the first status check.
        waitFor { etoll.viewModel.loading.value?.not()?.takeIf { it } }
        etoll.screen<DeviceActivationWaitEtollFragment>()
        // Until the device is registered, the check leaves the waiting screen in place; after
        // registration the same button leads to the manage screen.
        server.registerEtoll("100001")
        etoll.findViewById<View>(R.id.checkStatusButton).performClick()
        etoll.screen<ManageDeviceEtollFragment>()
        etoll.text(R.id.businessNumberText, "EB100001")
        // Only the PIN's form is checked here: exactly four digits.
        assertTrue(etoll.findViewById<TextView>(R.id.pinText).text.matches(Regex("\\d{4}")))
    }

    @Test
    fun statusShowsTheDevicesStateAndNoDataAfterRefresh() {
        val etoll = openFromMyDevice(EtollScreen.STATUS)
        etoll.screen<StatusEtollFragment>()
        etoll.text(R.id.stateText, etoll.getString(R.string.etoll_state_ok))
        etoll.text(R.id.positionText, "52.22970, 21.01220")
        etoll.text(R.id.gpsCountText, "9")
        assertTrue(etoll.findViewById<TextView>(R.id.lastActivityText).text.isNotEmpty())
        // With the position cleared, a refresh through the action icon must replace every field
        // with the no-data text.
        server.clearPosition("100001")
        etoll.findViewById<View>(R.id.actionIcon).performClick()
        val noData = etoll.getString(R.string.etoll_no_data)
        etoll.text(R.id.stateText, etoll.getString(R.string.etoll_state_no_data))
        listOf(R.id.positionText, R.id.gpsCountText, R.id.lastActivityText).forEach { etoll.text(it, noData) }
    }

    @Test
    fun manageShowsTheNumbersOpensTheDevicePageAndDeactivates() {
        val etoll = open(EtollScreen.STATUS, "100001")
        etoll.screen<StatusEtollFragment>()
        etoll.findViewById<View>(R.id.manageButton).performClick()
        etoll.screen<ManageDeviceEtollFragment>()
        etoll.text(R.id.businessNumberText, "EB100001")
        etoll.text(R.id.pinText, "4711")
        etoll.findViewById<View>(R.id.deviceNumberText).performClick()
        // ACTION_VIEW matches the browser intent for the device page; started consumes it, so the
        // next lookup sees only later intents.
        assertEquals(Uri.parse("https://y24.example/e-toll/100001"), started { it.action == Intent.ACTION_VIEW }.data)
        etoll.findViewById<View>(R.id.deactivateButton).performClick()
        started { it.component?.className == SubscriptionActivity::class.java.name }
        // The first click deactivated the device and returned to my device, so this second click
        // must fail and show the error toast.
        etoll.findViewById<View>(R.id.deactivateButton).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == etoll.getString(R.string.deactivate_error_text) } }
    }

    @Test
    fun activationRefusesAnEmptyNumberAndAForeignDevice() {
        val empty = open(EtollScreen.DEVICE_ACTIVATION, null)
        empty.screen<DeviceActivationEtollFragment>()
        empty.findViewById<View>(R.id.activateButton).performClick()
        // Checked without waiting, so the empty number is refused before any request.
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.emptyNumberError).visibility)
        val foreign = open(EtollScreen.DEVICE_ACTIVATION, "100002")
        foreign.screen<DeviceActivationEtollFragment>()
        foreign.findViewById<CompoundButton>(R.id.consentCheckBox).isChecked = true
        foreign.findViewById<View>(R.id.activateButton).performClick()
        // A device number that is not on the account gets the error toast and leaves the
        // activation screen in place.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == foreign.getString(R.string.activate_error_text) } }
        foreign.screen<DeviceActivationEtollFragment>()
    }
}
