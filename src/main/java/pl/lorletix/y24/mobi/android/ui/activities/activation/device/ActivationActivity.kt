/*
 * Attaches a device after the user enters a four-digit code and a serial, first clearing any
 * e-toll registration on the account's first subscribed device. A tap on the activate button
 * validates both fields, then runs in the background the chain deactivateEtoll,
 * checkActivateDevice and, when needed, deactivateDevice. If any step returns false, the attach is
 * skipped and the background result is null. The service and the three downloaders are started in
 * onStart and stopped in onStop, so requests are made only while the activity is started.
 */
package pl.lorletix.y24.mobi.android.ui.activities.activation.device

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import app.glide.LayoutIds
import app.glide.RequestManagers
import app.glide.StringIds
import app.glide.ViewIds
import app.ui.async

import services.DeviceService

import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.models.AttachDeviceStatus
import pl.lorletix.y24.mobi.android.network.models.DeviceEtollStatus
import pl.lorletix.y24.mobi.android.network.requests.DeactivateEtollRequest
import pl.lorletix.y24.mobi.android.network.requests.EtollDeviceStatusRequest
import pl.lorletix.y24.mobi.android.network.requests.ObtainSubscriptionsRequest
import pl.lorletix.y24.mobi.android.network.responses.DeactivateEtollResponse
import pl.lorletix.y24.mobi.android.network.responses.EtollDeactivateResult
import pl.lorletix.y24.mobi.android.network.responses.EtollDeviceStatusResponse
import pl.lorletix.y24.mobi.android.network.responses.ObtainSubscriptionsResponse
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.util.hideKeyboard
import pl.lorletix.y24.mobi.android.util.intentExtra

import analytics.AnalyticsTracker

class ActivationActivity : AbstractActivity() {
    override val logTag = "ActivationActivity"
    /**
     * The device number comes from the launching intent and is sent to attachDevice together with
     * the typed code and serial.
     */
    private val deviceNumber: String by intentExtra(EXTRA_DEVICE_NUMBER)
    private val imageUrl: String by intentExtra(EXTRA_IMAGE)
    private val description: String by intentExtra(EXTRA_DESCRIPTION)
    private val service: DeviceService by lazy { DeviceService() }

    /**
     * Each downloader is bound to one request and response pair; its send result is checked for
     * null, and null is handled as a failed request.
     */
    private val subscriptionsDownloader = DownloaderLite.create<ObtainSubscriptionsRequest, ObtainSubscriptionsResponse>()
    private val etollStatusDownloader = DownloaderLite.create<EtollDeviceStatusRequest, EtollDeviceStatusResponse>()
    private val deactivateDownloader = DownloaderLite.create<DeactivateEtollRequest, DeactivateEtollResponse>()

    companion object {
        const val EXTRA_DEVICE_NUMBER = "EXTRA_DEVICE_NUMBER"
        const val EXTRA_IMAGE = "EXTRA_IMAGE"
        const val EXTRA_DESCRIPTION = "EXTRA_DESCRIPTION"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityActivation)
        findViewById<ImageView>(ViewIds.backButton).setOnClickListener(::onBackClicked)
        findViewById<TextView>(ViewIds.descriptionText).text = description
        RequestManagers.withFragment(this).load(imageUrl).into(findViewById<ImageView>(ViewIds.deviceImage)!!)
        findViewById<CardView>(ViewIds.activateButton).setOnClickListener(::onActivateClicked)
    }

    /**
     * Returns true when the device may proceed: any status other than registered or pending
     * registration passes straight through, while those two are resolved by deactivateDevice's own
     * result.
     */
    private suspend fun checkActivateDevice(deviceNumber: String): Boolean {
        val etollDeviceStatusResponse = etollStatusDownloader.send(EtollDeviceStatusRequest(deviceNumber))
        if (etollDeviceStatusResponse == null) {
            showError(StringIds.errorGeneric)
            return false
        }
        return when (etollDeviceStatusResponse.etollStatus) {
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
        val deactivateEtollResponse = deactivateDownloader.send(DeactivateEtollRequest(deviceNumber))
        if (deactivateEtollResponse == null) {
            showError(StringIds.errorGeneric)
            return false
        }
        // Only ETOLL_DEACTIVATE_SUCCESS lets activation go on; the unknown and error results both
        // show the generic error and stop it.
        return when(deactivateEtollResponse.etollDeactivateResult) {
            EtollDeactivateResult.ETOLL_DEACTIVATE_SUCCESS -> true
            EtollDeactivateResult.UNKNOWN_ETOLL_DEACTIVATE_RESULT,
            EtollDeactivateResult.ETOLL_DEACTIVATE_ERROR -> {
                showError(StringIds.errorGeneric)
                false
            }
        }
    }

    // Checks the first subscribed device and removes its e-toll registration if it has one.
    private suspend fun deactivateEtoll(): Boolean {
        val obtainSubscriptionsResponse = subscriptionsDownloader.send(ObtainSubscriptionsRequest())
        if (obtainSubscriptionsResponse == null) {
            showError(StringIds.errorGeneric)
            return false
        }
        // With an empty subscription list nothing can be registered, so true is returned and
        // attaching goes ahead.
        val subscription = obtainSubscriptionsResponse.subscriptions.firstOrNull() ?: return true
        return checkActivateDevice(subscription.deviceNumber)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onActivateClicked(view: View) {
        hideKeyboard()
        // Errors from an earlier tap are cleared first, so only the current failures stay visible.
        findViewById<TextInputLayout>(ViewIds.codeInputLayout).error = null
        findViewById<TextInputLayout>(ViewIds.serialInputLayout).error = null

        // Only exactly four characters that parse as an Int are kept: "0042" becomes 42, while
        // "12a4" and "12345" both give null.
        val validationCode = findViewById<TextInputEditText>(ViewIds.codeInput).text.toString()
                .let { if (it.length == 4) it.toIntOrNull() else null }
        if (validationCode == null) {
            findViewById<TextInputLayout>(ViewIds.codeInputLayout).error = getString(StringIds.errorInvalidCode)
        }

        val deviceSerial = findViewById<TextInputEditText>(ViewIds.serialInput).text.toString()
                .takeIf{ service.isValidDeviceNumber(it) }
        if (deviceSerial == null) {
            findViewById<TextInputLayout>(ViewIds.serialInputLayout).error = getString(StringIds.errorInvalidSerial)
        }

        // Both fields are checked before this test, so a user who got both wrong sees both errors
        // at once.
        if (validationCode != null && deviceSerial != null) {
            // The loading state is switched off again in onResult, whatever the outcome.
            setLoading()
            async {
                // A null here means an e-toll step failed and already showed its error, so
                // onResult only clears the loading state.
                if (!deactivateEtoll()) null
                else service.attachDevice(deviceNumber, validationCode, deviceSerial)
            }.onResult {
                setLoading(false)
                if (it != null) {
                    when (it.status) {
                        // The rejected code is reported on the code field rather than as a general
                        // error.
                        AttachDeviceStatus.INCORRECT_AUTHORIZATION_CODE -> {
                            findViewById<TextInputLayout>(ViewIds.codeInputLayout).error = getString(StringIds.errorIncorrectAuthorizationCode)
                        }
                        AttachDeviceStatus.OK -> {
                            delayed()
                            // RESULT_OK tells the calling screen that the device was attached
                            // before this one closes.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                        else -> showError(StringIds.errorGeneric)
                    }
                }
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // Started here and stopped in onStop, in matching pairs, so a restart of the activity
        // initializes them again.
        service.start()
        subscriptionsDownloader.initialize()
        etollStatusDownloader.initialize()
        deactivateDownloader.initialize()
    }

    override fun onStop() {
        super.onStop()
        service.stop()
        subscriptionsDownloader.uninitialize()
        etollStatusDownloader.uninitialize()
        deactivateDownloader.uninitialize()
    }
}
