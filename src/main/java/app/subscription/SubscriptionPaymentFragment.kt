/*
 * Shows the payment prompt for one subscription and starts its payment when the pay button is
 * tapped. The layout is chosen once, when the view is created, from the subscription's payment
 * status. The tap shows progress, then sends a begin-payment request through a downloader that is
 * initialized in onStart and uninitialized in onStop. A non-empty payment URL opens a payment web
 * view and finishes the host activity. Otherwise progress is hidden and a generic error is shown.
 */
package app.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import ui.webview.BrowserLauncher
import app.glide.LayoutIds
import app.glide.StringIds
import app.glide.ViewIds
import app.ui.async
import java.util.LinkedHashMap
import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.models.DeviceSubscription
import pl.lorletix.y24.mobi.android.network.models.PaymentStatus
import pl.lorletix.y24.mobi.android.network.requests.BeginPaymentRequest
import pl.lorletix.y24.mobi.android.network.responses.BeginPaymentResponse
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.ui.activities.webview.PaymentWebViewActivity

class SubscriptionPaymentFragment: SubscriptionFragmentBase() {

    // Views looked up by id, cleared when the view is destroyed
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val tag = "SubscriptionPaymentFragment"

    private val abstractActivity: AbstractActivity
        get() = activity as AbstractActivity

    private val downloader = DownloaderLite.create<BeginPaymentRequest, BeginPaymentResponse>()

    companion object {
        // The subscription is stored as a serializable argument under "EXTRA_SUBSCRIPTION", so it
        // is kept when the fragment is recreated from its arguments.
        fun newInstance(subscription: DeviceSubscription): SubscriptionPaymentFragment {
            val result = SubscriptionPaymentFragment()
            val arguments = Bundle()
            arguments.putSerializable("EXTRA_SUBSCRIPTION", subscription)
            result.arguments = arguments
            return result
        }
    }

    override fun getScreenName(): String {
        return tag
    }

    /**
     * The first lookup of an id searches the current view hierarchy and caches the hit. Later
     * lookups return the cached view until clearViews runs. Nothing is cached when there is no
     * view or the id is not found, so null is returned again on the next call.
     */
    fun findCachedViewById(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = this.view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val subscriptionPayment = subscription.payment
        // Only a FAILED status selects the failed layout. A null payment or any other status gets
        // the not-paid layout.
        val layoutId =
            if (subscriptionPayment?.status == PaymentStatus.FAILED) LayoutIds.fragment_subscription_payment_failed
            else LayoutIds.fragment_subscription_payment_not_paid
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedViewById(ViewIds.cardViewButtonPayNow) as CardView?)?.setOnClickListener { onPayClicked(it) }
    }

    override fun onStart() {
        super.onStart()
        // This pairs with uninitialize in onStop, so payment requests are sent while the fragment
        // is started.
        downloader.initialize()
    }

    override fun onStop() {
        super.onStop()
        downloader.uninitialize()
    }

    private fun onPayClicked(itemView: View) = async(this) {
        abstractActivity.showProgress()
        val subscription = subscription
        // The payment's id is the only value the begin-payment request carries.
        val payment = subscription.payment!!
        val verificationId = payment.id
        val request = BeginPaymentRequest(verificationId)
        downloader.send(request)
    }.then {
        // A null response and a null URL both become null here, and an empty URL also falls to the
        // error branch.
        val paymentUrl = it?.paymentUrl

        if (!paymentUrl.isNullOrEmpty()) {
            abstractActivity.awaitReady()
            BrowserLauncher.startWebView(abstractActivity, paymentUrl, getString(StringIds.label_pay_now), PaymentWebViewActivity::class.java)
            // Finishing the host activity means the user does not come back to this screen after
            // the web view.
            abstractActivity.finish()
        } else {
            abstractActivity.setProgressVisible(false)
            abstractActivity.showError(StringIds.error_generic_message)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Views from the destroyed hierarchy must not be handed out once a new view is created.
        clearViews()
    }

    override fun clearViews() {
        viewCache.clear()
    }

}
