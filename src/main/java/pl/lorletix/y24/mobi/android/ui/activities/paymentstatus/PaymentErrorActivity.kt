/*
 * Shows back, close and retry actions after a payment fails. Retry asks the server again to begin
 * the payment for the id passed in the intent. When a non-empty payment URL comes back, the screen
 * opens it in the payment web view and closes. The downloader is initialized in onStart and
 * uninitialized in onStop, so it is set up only while the screen is started.
 */
package pl.lorletix.y24.mobi.android.ui.activities.paymentstatus

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import ui.webview.BrowserLauncher
import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.requests.BeginPaymentRequest
import pl.lorletix.y24.mobi.android.network.responses.BeginPaymentResponse
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.ui.activities.webview.PaymentWebViewActivity
import pl.lorletix.y24.mobi.android.util.intentExtra
import app.glide.LayoutIds
import app.glide.StringIds
import app.glide.ViewIds
import app.ui.async

class PaymentErrorActivity : AbstractActivity() {
    override val tag = "PaymentProgressActivity"

    /**
     * Payment id read from the EXTRA_ID intent extra and sent with every retry request.
     */
    private val extraId: Long by intentExtra(EXTRA_ID)

    private val downloader = DownloaderLite.create<BeginPaymentRequest, BeginPaymentResponse>()

    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    private fun onCloseClicked(v: View) {
        // Closing reports RESULT_OK, the same result a successful retry sets.
        setResult(RESULT_OK)
        finish()
    }

    private fun onRetryClicked(v: View) {
        showLoading()

        async(this) {
            downloader.send(BeginPaymentRequest(extraId))
        }.onResult {
            // A null response, a null URL and an empty URL all count as failure. For example, a
            // paymentUrl of "" becomes null here and the error toast is shown.
            val paymentUrl = it?.paymentUrl?.takeIf{ it.isNotEmpty() }

            if (paymentUrl == null) {
                // Loading is dismissed on failure so the retry button can be used again.
                dismissLoading(false)

                showToast(StringIds.paymentError)
            } else {
                waitForLoading()

                BrowserLauncher.startWebView(this, paymentUrl, getString(StringIds.paymentTitle),
                    PaymentWebViewActivity::class.java)

                // The result is set before finish so the caller receives RESULT_OK after the web
                // view has been started.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activityPaymentError)

        findViewById<ImageView>(ViewIds.backButton).setOnClickListener(this::onBackClicked)

        findViewById<TextView>(ViewIds.closeButton).setOnClickListener(this::onCloseClicked)

        findViewById<CardView>(ViewIds.retryButton).setOnClickListener(this::onRetryClicked)
    }

    override fun onStart() {
        super.onStart()
        downloader.initialize()
    }

    override fun onStop() {
        super.onStop()
        downloader.uninitialize()
    }

    companion object {
        private const val EXTRA_ID = "EXTRA_ID"
    }
}
