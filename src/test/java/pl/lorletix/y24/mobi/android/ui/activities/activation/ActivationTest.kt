/*
 * Robolectric tests of device activation. They cover the number-and-code path through the
 * device-required, type, choose and activation screens, the QR path through the scanner and the RS
 * form, their input and server errors, and back navigation. Each test runs against a stub server
 * signed in with stored user info, past the tutorial. Every screen is built with the intent its
 * predecessor started, read from the application's queue. Results between screens are handed back
 * by hand with receiveResult. Outcomes are checked on screen and by querying the backend directly
 * over KotlinNetwork.
 */
package pl.lorletix.y24.mobi.android.ui.activities.activation

import testing.startSignedIn
import testing.waitFor
import testing.forgetEarlierSnackbars
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.prefs.AppPreferences
import app.socket.KotlinNetwork
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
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
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.models.UserInfo
import pl.lorletix.y24.mobi.android.network.models.DeviceEtollStatus
import pl.lorletix.y24.mobi.android.network.requests.EtollDeviceStatusRequest
import pl.lorletix.y24.mobi.android.network.requests.ObtainSubscriptionsRequest
import pl.lorletix.y24.mobi.android.network.responses.EtollDeviceStatusResponse
import pl.lorletix.y24.mobi.android.network.responses.ObtainSubscriptionsResponse
import pl.lorletix.y24.mobi.android.ui.activities.CloseActivity
import pl.lorletix.y24.mobi.android.ui.activities.activation.device.ActivationActivity
import pl.lorletix.y24.mobi.android.ui.activities.activation.rs.ActivateRSActivity
import pl.lorletix.y24.mobi.android.ui.activities.activation.rs.ActivatedRSActivity
import pl.lorletix.y24.mobi.android.ui.activities.scanning.QRCodeScannerActivity
import stubs.camera.Camera
import stubs.server.Server
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Device activation by number and code, and by QR scan, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ActivationTest {
    private lateinit var server: Server
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun start() {
        forgetEarlierSnackbars()
        server = startSignedIn()
        // The name in this UserInfo fills the title of the device-required screen in
        // byNumberAndCode.
        AppPreferences.INSTANCE.setObjectValue(AppPreferences.ObjectSetting.USER_INFO, UserInfo("jan@example.com", "Jan", null, null, emptyList()))
        AppPreferences.INSTANCE.setBooleanValue(AppPreferences.BooleanSetting.TUTORIAL_SHOWN, true)
    }

    @After
    fun stop() {
        // Resets the camera image that showQrCode may have set, before the server closes.
        Camera.setImageFile(null)
        server.close()
    }

    /**
     * Without an intent, the screen is opened with a plain explicit intent carrying no extras;
     * setup takes it to resumed.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(RuntimeEnvironment.getApplication(), type)).setup().get()

    /** The app's own start service may open other screens meanwhile; only those of the given type count. */
    private fun startedNow(type: Class<*>) = startedNow(type.name)
    /**
     * generateSequence drains the whole queue until it returns null. Starts of other types are
     * therefore discarded, not kept for later calls. An empty list means no screen of that type
     * was started since the last drain.
     */
    private fun startedNow(name: String) = generateSequence { app.nextStartedActivity }.filter { it.component?.className == name }.toList()

    private fun started(type: Class<*>): Intent = started(type.name)
    /**
     * waitFor keeps going until the lambda gives a non-null value, so this retries until a
     * matching start appears and returns the first one.
     */
    private fun started(name: String): Intent = waitFor { startedNow(name).firstOrNull() }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    /**
     * && binds tighter than ||, so a view matches if it is a TextView with exactly this text, or a
     * ViewGroup with such a view anywhere below it.
     */
    private fun View.hasText(text: String): Boolean =
        this is TextView && this.text.toString() == text || this is ViewGroup && (0 until childCount).any { getChildAt(it).hasText(text) }

    /**
     * takeIf turns false into null, so the wait continues until the text is on screen.
     */
    private fun Activity.waitForMessage(id: Int) = waitFor { window.decorView.hasText(getString(id)).takeIf { it } }

    /**
     * Waits until the layout's error equals the string, for errors that arrive from the server
     * some time after the click.
     */
    private fun Activity.waitForError(layout: Int, id: Int) = waitFor { error(layout)?.takeIf { it == getString(id) } }

    /**
     * Queries the backend directly, blocking the test thread; !! fails the test when no response
     * comes back.
     */
    private fun etollStatus(number: String) = runBlocking {
        KotlinNetwork.send<EtollDeviceStatusResponse>(EtollDeviceStatusRequest(number))!!.etollStatus
    }

    private fun attachedDevices() = runBlocking {
        KotlinNetwork.send<ObtainSubscriptionsResponse>(ObtainSubscriptionsRequest())!!.subscriptions.map { it.deviceNumber }
    }

    @Test
    fun byNumberAndCode() {
        // The title is deviceRequiredFormat filled with the user name stored in start.
        val required = open(DeviceRequiredActivity::class.java)
        assertEquals(required.getString(R.string.deviceRequiredFormat, "Jan"), required.findViewById<TextView>(R.id.titleText).text.toString())
        required.click(R.id.continueCard)
        // Each screen is opened with the very intent its predecessor started, so the extras carry
        // over.
        val type = open(DeviceTypeActivity::class.java, started(DeviceTypeActivity::class.java))
        type.click(R.id.continueCard)
        val toChoose = started(DeviceChooseActivity::class.java)
        val choose = open(DeviceChooseActivity::class.java, toChoose)
        // Six digits with the consent box ticked get past the choose screen's local checks;
        // numberAndCodeErrors covers the cases that do not.
        choose.type(R.id.deviceNumberInput, "100002")
        choose.findViewById<CheckBox>(R.id.consentCheckBox).isChecked = true
        choose.click(R.id.submitButton)
        val toActivation = started(ActivationActivity::class.java)
        assertEquals("http://api.backend.example/img/gps.png", toActivation.getStringExtra("EXTRA_IMAGE"))

        val activation = open(ActivationActivity::class.java, toActivation)
        assertEquals("Hold the button for 5 seconds until the LED blinks.", activation.findViewById<TextView>(R.id.descriptionText).text.toString())
        activation.type(R.id.codeInput, "2222")
        activation.type(R.id.serialInput, "SN100002")
        activation.click(R.id.activateButton)
        // Activation does not finish at once, so the test waits for the screen to finish before
        // reading its result code.
        waitFor { activation.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activation).resultCode)
        // The backend itself is then queried, and 100002 must now appear among the account's
        // subscriptions.
        assertEquals(DeviceEtollStatus.ETOLL_NOT_REGISTERED, etollStatus("100001"))
        assertTrue(attachedDevices().contains("100002"))

        // Robolectric does not hand a finished screen's result to its caller, so each result is
        // delivered by hand, innermost first. Choose passes OK on to its own result, and the type
        // screen then starts the activated screen.
        shadowOf(choose).receiveResult(toActivation, Activity.RESULT_OK, null)
        assertEquals(Activity.RESULT_OK, shadowOf(choose).resultCode)
        shadowOf(type).receiveResult(toChoose, Activity.RESULT_OK, null)
        val activated = open(DeviceActivatedActivity::class.java, started(DeviceActivatedActivity::class.java))
        activated.click(R.id.confirmButton)
        // The dashboard is matched by class name alone.
        started("pl.lorletix.y24.mobi.android.ui.activities.dashboard.DashboardActivity")
    }

    @Test
    fun numberAndCodeErrors() {
        val choose = open(DeviceChooseActivity::class.java)
        // Five digits fail the local check at once, so the error is read without waiting.
        choose.type(R.id.deviceNumberInput, "12345")
        choose.click(R.id.submitButton)
        assertEquals(choose.getString(R.string.invalidDeviceNumber), choose.error(R.id.deviceNumberLayout))
        // Six digits pass locally, but the missing consent stops the submit with a message.
        choose.type(R.id.deviceNumberInput, "999999")
        choose.click(R.id.submitButton)
        choose.waitForMessage(R.string.consentRequired)
        choose.findViewById<CheckBox>(R.id.consentCheckBox).isChecked = true
        // With consent given, the number goes to the server, which rejects it. The error arrives
        // later, and no activation screen may have been started.
        choose.click(R.id.submitButton)
        choose.waitForError(R.id.deviceNumberLayout, R.string.invalidDeviceNumber)
        assertEquals(emptyList<Intent>(), startedNow(ActivationActivity::class.java))

        // Opened directly with empty image and description extras, since only the code and serial
        // checks are exercised here.
        val activation = open(ActivationActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ActivationActivity::class.java).putExtra("EXTRA_DEVICE_NUMBER", "100002")
            .putExtra("EXTRA_IMAGE", "").putExtra("EXTRA_DESCRIPTION", ""))
        // A two-digit code and a short serial both fail locally, so one click sets both field
        // errors.
        activation.type(R.id.codeInput, "22")
        activation.type(R.id.serialInput, "SN1")
        activation.click(R.id.activateButton)
        assertEquals(activation.getString(R.string.errorInvalidCode), activation.error(R.id.codeInputLayout))
        assertEquals(activation.getString(R.string.errorInvalidSerial), activation.error(R.id.serialInputLayout))
        // Well-formed input that the server refuses shows the incorrect-authorization-code error
        // on the code field.
        activation.type(R.id.codeInput, "9999")
        activation.type(R.id.serialInput, "SN100002")
        activation.click(R.id.activateButton)
        activation.waitForError(R.id.codeInputLayout, R.string.errorIncorrectAuthorizationCode)

        val attached = open(ActivationActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ActivationActivity::class.java).putExtra("EXTRA_DEVICE_NUMBER", "100001")
            .putExtra("EXTRA_IMAGE", "").putExtra("EXTRA_DESCRIPTION", ""))
        // For 100001 the server's answer shows the generic error, and the screen must stay open.
        attached.type(R.id.codeInput, "1111")
        attached.type(R.id.serialInput, "SN100001")
        attached.click(R.id.activateButton)
        attached.waitForMessage(R.string.errorGeneric)
        assertTrue(!attached.isFinishing)
    }

    /** Points the camera at a QR code holding the text, and allows the camera. */
    private fun showQrCode(text: String) {
        // QRCodeWriter returns a 200 by 200 BitMatrix. Set bits become black pixels and clear bits
        // white, and the image is written as a temporary PNG for the camera stub to serve.
        val bits = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val image = BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 200) for (y in 0 until 200) image.setRGB(x, y, if (bits[x, y]) 0 else 0xffffff)
        val file = File.createTempFile("qrcode", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", file)
        Camera.setImageFile(file.path)
        // Granting the camera permission here lets the scanner use the camera without the
        // permission request tested in qrErrorsAndRefusedCamera.
        app.grantPermissions(Manifest.permission.CAMERA)
    }

    @Test
    fun byQrScan() {
        // The QR text holds the device number and the PIN, separated by a semicolon; they must end
        // up in the two form fields.
        showQrCode("100002;2222")

        val form = open(ActivateRSActivity::class.java)
        form.click(R.id.ButtonScanQR)
        // The scanner reads the code as it opens, finishes, and starts a new form carrying the
        // values. Both starts are awaited in that order.
        val scanner = open(QRCodeScannerActivity::class.java, started(QRCodeScannerActivity::class.java))
        val filled = open(ActivateRSActivity::class.java, started(ActivateRSActivity::class.java))
        assertTrue(scanner.isFinishing)
        assertEquals("100002", filled.findViewById<EditText>(R.id.InputDeviceNumber).text.toString())
        assertEquals("2222", filled.findViewById<EditText>(R.id.InputPinCode).text.toString())
        // The phone number is accepted with spaces in it.
        filled.type(R.id.InputPhoneNumber, "600 123 456")
        filled.findViewById<CheckBox>(R.id.CheckBoxTerms).isChecked = true
        filled.click(R.id.ButtonNext)
        val activated = started(ActivatedRSActivity::class.java)
        assertTrue(activated.getBooleanExtra("EXTRA_FROM_DEVICE_REQUIRED", false))
        assertEquals(Activity.RESULT_OK, shadowOf(filled).resultCode)
        assertTrue(attachedDevices().contains("100002"))
    }

    @Test
    fun qrErrorsAndRefusedCamera() {
        val form = open(ActivateRSActivity::class.java)
        // Submitting the empty form flags the device number field.
        form.click(R.id.ButtonNext)
        assertEquals(form.getString(R.string.ErrorInvalidDataFound), form.error(R.id.LabelDeviceNumber))
        form.type(R.id.InputDeviceNumber, "100002")
        form.type(R.id.InputPinCode, "2222")
        // A number with a +49 prefix is refused. Because the terms box is still unticked, the
        // rules message appears as well.
        form.type(R.id.InputPhoneNumber, "+49123456789")
        form.click(R.id.ButtonNext)
        assertEquals(form.getString(R.string.ErrorInvalidPhoneNumber), form.error(R.id.LabelPhoneNumber))
        form.waitForMessage(R.string.ErrorRulesRequirementTransparent)

        val scanner = open(QRCodeScannerActivity::class.java)
        // Without the camera permission, the scanner requests it with request code 1, and the
        // denial is fed back with that same code.
        assertEquals(1, shadowOf(scanner).lastRequestedPermission.requestCode)
        scanner.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        scanner.waitForMessage(R.string.ErrorCameraPermissionSettings)

        // With the permission now granted, a fresh scanner reads text that is not in the device
        // format and rejects it.
        showQrCode("https://example.com")
        open(QRCodeScannerActivity::class.java).waitForMessage(R.string.ErrorNotDeviceCode)
    }

    @Test
    fun backClosesTheAppAndTheRsResultStartsNoSecondScreen() {
        // Back on either entry screen starts CloseActivity.
        open(DeviceRequiredActivity::class.java).onBackPressed()
        started(CloseActivity::class.java)
        val type = open(DeviceTypeActivity::class.java)
        type.click(R.id.activateRsCard)
        val toForm = started(ActivateRSActivity::class.java)
        // An OK result from the RS form finishes the type screen without starting
        // ActivatedRSActivity a second time.
        shadowOf(type).receiveResult(toForm, Activity.RESULT_OK, null)
        assertTrue(type.isFinishing)
        assertEquals(emptyList<Intent>(), startedNow(ActivatedRSActivity::class.java))
        open(DeviceTypeActivity::class.java).onBackPressed()
        started(CloseActivity::class.java)
    }
}
