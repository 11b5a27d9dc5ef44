/*
 * Collects an email address and asks the server to send a password reminder for it. onCreate wires
 * the back and submit buttons. Submit reads the email, shows loading, sends a
 * RemindPasswordRequest inside async and branches on the response status in onResult. The
 * downloader is initialized in onStart and uninitialized in onStop. On an OK status the screen
 * opens ForgotPasswordSendActivity with the email and closes itself.
 */
package pl.lorletix.y24.mobi.android.ui.activities.forgotpassword

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import pl.lorletix.y24.mobi.android.App
import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.models.AuthorizationStatus
import pl.lorletix.y24.mobi.android.network.requests.RemindPasswordRequest
import pl.lorletix.y24.mobi.android.network.responses.RemindPasswordResponse
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.util.showToast

import app.glide.Flags
import app.glide.LayoutIds
import app.glide.StringIds
import app.glide.ViewIds

import app.ui.async

class ForgotPasswordActivity : AbstractActivity() {

    override val tag = "ForgotPasswordActivity"

    override val logTag: String
        get() = tag

    /**
     * One downloader per activity instance, typed to the remind-password request and response
     * pair.
     */
    private val downloader = DownloaderLite.create<RemindPasswordRequest, RemindPasswordResponse>()

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onSubmitClick(view: View) {
        val emailEditText: TextInputEditText = findViewById(ViewIds.emailInput)
        val emailLayout: TextInputLayout = findViewById(ViewIds.emailInputLayout)

        val email = emailEditText.text.toString()

        // Clears the error left by an earlier attempt before sending again, so an old message does
        // not stay on screen during the new request.
        emailLayout.error = null

        showLoading()
        async {
            downloader.send(RemindPasswordRequest(email))
        } onResult {
            // A null response or null status is reported as a request failure with a general
            // message, while a status other than OK marks the email field instead.
            val status = it?.status
            if (status == null) {
                hideLoading(false)
                showMessage(StringIds.requestError)
            } else if (status != AuthorizationStatus.OK) {
                hideLoading(false)
                emailLayout.error = getString(StringIds.emailError)

                // Extra feedback with the raw status when enabled
                if (Flags.INSTANCE.isEnabled()) {
                    App.context().showToast("Błąderinio: $status")
                }
            } else {
                finishLoading()
                startActivity(
                    Intent(this, ForgotPasswordSendActivity::class.java).apply {
                        // The next screen receives the email under the "EXTRA_EMAIL" key.
                        putExtra("EXTRA_EMAIL", email)
                    }
                )
                // Finishing removes this form from the back stack, so pressing back on the send
                // screen does not return to it.
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityForgotPassword)

        findViewById<ImageView>(ViewIds.backButton).setOnClickListener { onBackClick(it) }
        findViewById<CardView>(ViewIds.submitButton).setOnClickListener { onSubmitClick(it) }
    }

    override fun onStart() {
        super.onStart()
        downloader.initialize()
    }

    override fun onStop() {
        super.onStop()
        downloader.uninitialize()
    }

}
