/*
 * Collects a device number, a four-digit code and a phone number, checks them, and on submit first
 * clears any e-toll registration on the device of the account's first subscription before
 * attaching the entered device. The controller and the three downloaders are started in onStart
 * and stopped in onStop, so network calls are expected only while the activity is started. The
 * Next click runs deactivateEtoll, then checkActivateDevice, then deactivateDevice inside a
 * background task. Any false result makes the task return null, and those steps have already shown
 * their own error. An OK attach status finishes with RESULT_OK and opens ActivatedRSActivity.
 */
package pl.lorletix.y24.mobi.android.ui.activities.activation.rs

import activation.ActivationController
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import pl.lorletix.y24.mobi.android.R
import app.glide.UserSessionHelper
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.models.AttachDeviceStatus
import pl.lorletix.y24.mobi.android.network.models.DeviceEtollStatus
import pl.lorletix.y24.mobi.android.network.requests.DeactivateEtollRequest
import pl.lorletix.y24.mobi.android.network.requests.EtollDeviceStatusRequest
import pl.lorletix.y24.mobi.android.network.requests.ObtainSubscriptionsRequest
import pl.lorletix.y24.mobi.android.network.responses.AttachDeviceResponse
import pl.lorletix.y24.mobi.android.network.responses.DeactivateEtollResponse
import pl.lorletix.y24.mobi.android.network.responses.EtollDeactivateResult
import pl.lorletix.y24.mobi.android.network.responses.EtollDeviceStatusResponse
import pl.lorletix.y24.mobi.android.network.responses.ObtainSubscriptionsResponse
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.ui.activities.scanning.QRCodeScannerActivity
import pl.lorletix.y24.mobi.android.util.hideKeyboard
import pl.lorletix.y24.mobi.android.util.intentExtra
import app.ui.async

class ActivateRSActivity : AbstractActivity() {

    override fun getScreenTag() = tagName

    /**
     * getScreenTag returns this value; it is set when the object is constructed, so it is in place
     * before any lifecycle call reads it.
     */
    private val tagName = "ActivateRSActivity"

    /**
     * Read from the launching intent and copied into the matching input in onCreate, together with
     * the PIN extra below.
     */
    private val extraDeviceNumber by intentExtra<String>("EXTRA_DEVICE_NUMBER")

    private val extraPinNumber by intentExtra<String>("EXTRA_PIN_NUMBER")

    /**
     * Built on first use, which is activationController.start() in onStart.
     */
    private val activationController by lazy {
        ActivationController()
    }

    /**
     * The downloaders are initialised in onStart and uninitialised in onStop, always as a matched
     * pair.
     */
    private val subscriptionsDownloader =
        DownloaderLite.create<ObtainSubscriptionsRequest, ObtainSubscriptionsResponse>()

    private val etollStatusDownloader =
        DownloaderLite.create<EtollDeviceStatusRequest, EtollDeviceStatusResponse>()

    private val deactivateDownloader =
        DownloaderLite.create<DeactivateEtollRequest, DeactivateEtollResponse>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activate_rs)
        findViewById<TextInputEditText>(R.id.InputDeviceNumber).setText(extraDeviceNumber)
        findViewById<TextInputEditText>(R.id.InputPinCode).setText(extraPinNumber)

        // The phone field is prefilled only when the session phone is non-null and not blank;
        // otherwise the field keeps its layout text.
        UserSessionHelper.INSTANCE.userInfo.phone?.takeIf { !it.isBlank() }?.let {
            findViewById<TextInputEditText>(R.id.InputPhoneNumber).setText(it)
        }

        setOnClickListeners()

        // LinkMovementMethod makes the links in the terms text respond to taps.
        findViewById<TextView>(R.id.TextViewTerms).movementMethod =
            LinkMovementMethod.getInstance()
    }

    override fun onStart() {
        super.onStart()
        activationController.start()
        subscriptionsDownloader.initialize()
        etollStatusDownloader.initialize()
        deactivateDownloader.initialize()
    }

    override fun onStop() {
        super.onStop()
        activationController.stop()
        subscriptionsDownloader.uninitialize()
        etollStatusDownloader.uninitialize()
        deactivateDownloader.uninitialize()
    }

    /**
     * Returns true when the device needs no action. For the REGISTERED or PENDING_REGISTRATION
     * statuses it returns whatever deactivateDevice returns. A null response shows the support
     * error and returns false.
     */
    private suspend fun checkActivateDevice(deviceNumber: String): Boolean {
        val etollDeviceStatus = etollStatusDownloader.send(
            EtollDeviceStatusRequest(
                deviceNumber = deviceNumber
            )
        ) ?: run {
            showError(R.string.ErrorContactGetTroubleSupport)
            return false
        }

        return when (etollDeviceStatus.etollStatus) {
            DeviceEtollStatus.ETOLL_REGISTERED,
            DeviceEtollStatus.ETOLL_PENDING_REGISTRATION -> {
                deactivateDevice(deviceNumber)
            }

            else -> true
        }
    }

    private suspend fun deactivateDevice(deviceNumber: String): Boolean {
        // The event is tracked before the request, so it is recorded even when the deactivation
        // then fails.
        AnalyticsTracker.trackEvent(this, "etoll_remove_device")

        val response = deactivateDownloader.send(
            DeactivateEtollRequest(deviceNumber)
        ) ?: run {
            showError(R.string.ErrorContactGetTroubleSupport)
            return false
        }

        // This when has no else branch, so as an expression it must list every result value; any
        // new value would need its own branch here.
        return when (response.etollDeactivateResult) {

            EtollDeactivateResult.ETOLL_DEACTIVATE_SUCCESS -> true

            EtollDeactivateResult.ETOLL_DEACTIVATE_ERROR,
            EtollDeactivateResult.UNKNOWN_ETOLL_DEACTIVATE_RESULT -> {
                showError(R.string.ErrorContactGetTroubleSupport)
                false
            }

        }
    }

    /**
     * Checks only the first subscription. With no subscriptions it returns true, because there is
     * nothing to deactivate. A failed subscriptions request shows an error and returns false,
     * which stops the attach.
     */
    private suspend fun deactivateEtoll(): Boolean {
        val subscriptionsResponse = subscriptionsDownloader.send(
            ObtainSubscriptionsRequest()
        ) ?: run {
            showError(R.string.ErrorContactGetTroubleSupport)
            return false
        }

        val firstSubscription = subscriptionsResponse.subscriptions
            .firstOrNull()
            ?: return true

        return checkActivateDevice(deviceNumber = firstSubscription.deviceNumber)
    }

    private fun setOnClickListeners() {
        findViewById<ImageView>(R.id.ButtonBack).setOnClickListener {
            finish()
        }
        // The scanner is started with startActivity, not for a result, so this screen reads
        // nothing back from it here.
        findViewById<CardView>(R.id.ButtonScanQR).setOnClickListener {
            startActivity(Intent(this, QRCodeScannerActivity::class.java))
        }

        findViewById<CardView>(R.id.ButtonNext).setOnClickListener {
            hideKeyboard()

            // Errors from the previous attempt are cleared first, so only problems in the current
            // input stay marked.
            findViewById<TextInputLayout>(R.id.LabelDeviceNumber).error = null
            findViewById<TextInputLayout>(R.id.LabelRegisterCode).error = null
            findViewById<TextInputLayout>(R.id.LabelPhoneNumber).error = null

            // The device number needs at least six characters: "12345" fails and "123456" passes.
            // A failure returns at once, so the code and phone fields are not checked on that
            // click.
            val deviceNumber = findViewById<TextInputEditText>(R.id.InputDeviceNumber)
                .text?.takeIf { it.length >= 6 } ?: run {
                findViewById<TextInputLayout>(R.id.LabelDeviceNumber).error =
                    getString(R.string.ErrorInvalidDataFound)
                return@setOnClickListener
            }

            // Invalid code and phone number only mark their fields, so all errors are shown at once
            val authCode = findViewById<TextInputEditText>(R.id.InputPinCode)
                .text.toString().takeIf { it.length == 4 }?.toIntOrNull() ?: run {
                // Reached when the text is not exactly four characters or is not a valid Int.
                // "12a4" lands here, while "0123" passes and becomes 123, so leading zeros do not
                // survive in the value sent.
                findViewById<TextInputLayout>(R.id.LabelRegisterCode).error =
                    getString(R.string.ErrorInvalidDataFound)
                null
            }

            val phoneNumber = findViewById<TextInputEditText>(R.id.InputPhoneNumber)
                .text.toString()
                .takeIf { activationController.isValidPhoneNumber(it) } ?: run {
                // The activation controller decides what counts as a valid phone number.
                findViewById<TextInputLayout>(R.id.LabelPhoneNumber).error =
                    getString(R.string.ErrorInvalidPhoneNumber)
                null
            }

            // This check runs after the fields are marked, so field errors still appear. An
            // unticked box stops the submit even when every field is valid.
            if (!findViewById<MaterialCheckBox>(R.id.CheckBoxTerms).isChecked) {
                showError(R.string.ErrorRulesRequirementTransparent)

                return@setOnClickListener
            }

            // The device number is already known to be valid here, because an invalid one returned
            // earlier.
            if (authCode != null && phoneNumber != null) {
                showLoading()

                async(
                    receiver = this,
                    task = {
                        if (!deactivateEtoll()) {
                            // Returning null skips attachDevice.
                            return@async null
                        }

                        activationController.attachDevice(
                            deviceNumber = deviceNumber.toString(),
                            validationCode = authCode,
                            phoneNumber = phoneNumber
                        )
                    }
                ).then { result: AttachDeviceResponse? ->
                    setLoading(result = false)

                    // A null result means a deactivation step failed; that step has already shown
                    // its error, so only the loading state needs clearing.
                    if (result == null) {
                        return@then
                    }

                    when (result.status) {
                        // A rejected code marks the code field and keeps the user on this screen
                        // so they can retry.
                        AttachDeviceStatus.INCORRECT_AUTHORIZATION_CODE -> {
                            findViewById<TextInputLayout>(R.id.LabelRegisterCode).error =
                                getString(R.string.ErrorAuthCodeInvalid)

                            return@then
                        }

                        AttachDeviceStatus.OK -> {
                            // Only this branch falls through to the finish below; every other
                            // branch returns from then.
                            delayBeforeFinish()
                        }

                        else -> {
                            // Any other attach status gets the general support error.
                            showError(R.string.ErrorContactGetTroubleSupport)

                            return@then
                        }
                    }

                    // The caller receives RESULT_OK, and ActivatedRSActivity is opened with the
                    // device-required flag set to true.
                    setResult(Activity.RESULT_OK)
                    finish()
                    startActivity(Intent(this, ActivatedRSActivity::class.java).apply {
                        putExtra("EXTRA_FROM_DEVICE_REQUIRED", true)
                    })
                }
            }
        }
    }

    companion object

}
