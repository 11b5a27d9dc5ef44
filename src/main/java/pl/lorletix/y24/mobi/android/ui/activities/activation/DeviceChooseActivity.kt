/*
 * Collects a device number, checks it locally and then with the server, and on success opens the
 * activation screen, passing that screen's OK result back to this screen's caller. A submit runs
 * through onSubmitClicked, which validates the input and consent, then resolveNumber, which sends
 * the request and sets up the ActivationActivity intent. The downloader only runs between onStart
 * and onStop, and the shared handler queues the keyboard-driven visibility changes.
 */
package pl.lorletix.y24.mobi.android.ui.activities.activation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.glide.LayoutIds
import app.glide.StringIds
import app.glide.ViewIds
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.requests.ResolveDeviceRequest
import pl.lorletix.y24.mobi.android.network.responses.ResolveDeviceResponse
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.ui.activities.activation.device.ActivationActivity
import pl.lorletix.y24.mobi.android.util.hideKeyboard
import pl.lorletix.y24.mobi.android.util.setVisible
import app.ui.async

class DeviceChooseActivity: AbstractActivity(){

    override val logTag: String = "DeviceChooseActivity"

    companion object{

    }

    /**
     * Typed to send ResolveDeviceRequest and return ResolveDeviceResponse; it is started in
     * onStart and stopped in onStop.
     */
    private val downloader = DownloaderLite.create<ResolveDeviceRequest, ResolveDeviceResponse>()
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityDeviceChoose)
        findViewById<ImageView>(ViewIds.backButton).setOnClickListener(::onBackClicked)
        setKeyboardVisibilityListener(::setContentVisible)
        findViewById<CardView>(ViewIds.submitButton).setOnClickListener(::onSubmitClicked)
        findViewById<TextView>(ViewIds.consentText).apply {
            movementMethod = android.text.method.LinkMovementMethod.getInstance()
        }
    }

    // The views are hidden while the flag is set and shown again when it is cleared
    private fun setContentVisible(visible: Boolean){
        val views = listOf(
            findViewById<View>(ViewIds.collapsibleContent)
        )
        // Drops any visibility change still queued, so that quick keyboard toggles apply only the
        // latest state.
        handler.removeCallbacksAndMessages(null)
        handler.post { views.forEach { it.setVisible(!visible) } }
    }

    override fun onStart() {
        super.onStart()
        downloader.start()
    }

    override fun onStop() {
        super.onStop()
        downloader.stop()
        // Clears queued visibility posts so none run after the screen has stopped.
        handler.removeCallbacksAndMessages(null)
    }

    private fun onBackClicked(view: View){
        onBackPressed()
    }

    private fun onSubmitClicked(view: View){
        hideKeyboard()
        findViewById<TextInputLayout>(ViewIds.deviceNumberLayout).apply {
            // Clears the error from an earlier attempt before checking again.
            this.error = null
            // Null text or fewer than 6 characters falls through to the invalid-number error, so
            // "12345" fails and "123456" goes on to the consent check.
            this@DeviceChooseActivity.findViewById<TextInputEditText>(ViewIds.deviceNumberInput).text?.takeIf { numero -> numero.length >= 6 }
                ?.let { number ->
                    this@DeviceChooseActivity.findViewById<MaterialCheckBox>(ViewIds.consentCheckBox).apply {
                        if(isChecked)
                            resolveNumber(number.toString())
                        else
                            showError(StringIds.consentRequired)
                    }
                } ?: apply { this.error = getString(StringIds.invalidDeviceNumber) }
        }
    }

    private fun resolveNumber(number: String){
        showLoading()
        // A null result is handled as a connection error, and a response with success false as a
        // rejected number; both end loading and keep the screen open.
        async { downloader.execute(ResolveDeviceRequest(number)) }.onResult {
            when{
                it == null -> showError(StringIds.connectionError).also { hideLoading(false) }
                !it.success -> findViewById<TextInputLayout>(ViewIds.deviceNumberLayout).apply {
                    this.error = getString(StringIds.invalidDeviceNumber)
                }.also { hideLoading(false) }
                else -> {
                    waitForLoading()
                    // Sends the pairing image and description from the response, plus the number
                    // as typed, under the keys ActivationActivity reads.
                    startActivityForResult(Intent(this, ActivationActivity::class.java).also { intent ->
                        intent.putExtra("EXTRA_IMAGE", it.pairingImage)
                        intent.putExtra("EXTRA_DESCRIPTION", it.pairingDescription)
                        intent.putExtra("EXTRA_DEVICE_NUMBER", number)
                    }, 3)
                    hideLoading(false)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from request 3 closes this screen; any other result leaves it open so
        // the user can enter another number.
        if(requestCode == 3 && resultCode == Activity.RESULT_OK){
            // Passes the activation screen's data on to this screen's caller unchanged.
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

}
