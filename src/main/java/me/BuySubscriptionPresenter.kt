/*
 * Drives a subscription purchase against a backend: it fetches a customer's plans, submits a
 * purchase, then begins a payment for that purchase and returns its URL. Three request senders
 * carry these calls; startRequests initializes them and releaseRequests uninitializes them. An OK
 * purchase response is cached, so later getPaymentUrl calls skip the purchase and reuse its
 * purchase id. The presenter also validates phone numbers and reports successful purchases to
 * analytics.
 */
package me

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.lorletix.y24.mobi.android.App
import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.models.SubscriptionPlan
import pl.lorletix.y24.mobi.android.network.requests.BeginPaymentRequest
import pl.lorletix.y24.mobi.android.network.requests.BuySubscriptionRequest
import pl.lorletix.y24.mobi.android.network.requests.ObtainSubscriptionPlansRequest
import pl.lorletix.y24.mobi.android.network.responses.BeginPaymentResponse
import pl.lorletix.y24.mobi.android.network.responses.BuySubscriptionResponse
import pl.lorletix.y24.mobi.android.network.responses.BuySubscriptionStatus
import pl.lorletix.y24.mobi.android.network.responses.ObtainSubscriptionPlansResponse
import pl.lorletix.y24.mobi.android.util.showToast
import analytics.AnalyticsTracker
import app.glide.Flags

class BuySubscriptionPresenter(private val context: Context): LifecycleOwner {
    private val plansDownloader = DownloaderLite.create<ObtainSubscriptionPlansRequest, ObtainSubscriptionPlansResponse>()
    private val buyDownloader = DownloaderLite.create<BuySubscriptionRequest, BuySubscriptionResponse>()
    private val paymentDownloader = DownloaderLite.create<BeginPaymentRequest, BeginPaymentResponse>()
    private val lifecycleRegistry
        = LifecycleRegistry(this)
    /**
     * Only ever holds a response with status OK; nothing in this class clears it, so it persists
     * for the presenter's lifetime.
     */
    private var lastBuyResponse: BuySubscriptionResponse? = null
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * Periods 1, 2 and 3 map to event names; any other period returns without tracking.
     */
    private fun trackSubscriptionEvent(period: Int) {
        val eventName = when (period) {
            1 -> "subscription_12"
            2 -> "subscription_24"
            3 -> "subscription_lifetime"
            else -> return
        }
        AnalyticsTracker.trackEvent(context, eventName)
    }

    suspend fun getPaymentUrl(
        customerId: String?,
        period: Int,
        autoRenewal: Boolean,
        firstName: String?,
        lastName: String?,
        street: String?,
        city: String?,
        zipCode: String?,
        email: String?,
        vatId: String?
    ): String? {
        // With a cached response, the purchase step is skipped and the personal-data arguments are
        // never read, so they may be null. Otherwise every argument except vatId must be non-null,
        // or a !! throws NullPointerException.
        var buyResponse = lastBuyResponse
        if (buyResponse == null) {
            val buyReq = BuySubscriptionRequest(
                customerId!!, period, autoRenewal,
                firstName!!, lastName!!, street!!,
                city!!, zipCode!!, email!!, vatId
            )
            val buyResp = buyDownloader.send(buyReq)

            buyResp?.let {
                if (it.status == BuySubscriptionStatus.OK)
                    trackSubscriptionEvent(period)
            }
            lastBuyResponse = buyResp?.let {
                if (it.status == BuySubscriptionStatus.OK) it else null
            }

            // Toasts must be shown on the main thread, and only when the flag is enabled.
            withContext(Dispatchers.Main) {
                if (Flags.INSTANCE.isEnabled()) {
                    App.instance.showToast("BuyRequestStatus: ${buyResp?.status}")
                }
            }

            // A fresh response is used for the payment whatever its status; only an OK one is cached.
            buyResponse = buyResp
        }

        // No purchase response means no payment request, and the caller gets null.
        if (buyResponse == null)
            return null

        val payReq = BeginPaymentRequest(buyResponse.subscribtionPurchaseId)
        val payResp = paymentDownloader.send(payReq)

        withContext(Dispatchers.Main) {
            if (Flags.INSTANCE.isEnabled()) {
                App.instance.showToast("PaymentRequestStatus: ${payResp?.status}")
            }
        }

        // An empty URL is treated the same as a missing one and yields null.
        return payResp?.paymentUrl?.takeIf { it.isNotEmpty() }
    }

    suspend fun getPrices(
        customerId: String
    ) : List<SubscriptionPlan>? {
        val obtainResp = plansDownloader.send(ObtainSubscriptionPlansRequest(customerId))
        // Null when no response arrives.
        return obtainResp?.plans
    }

    /**
     * Initializes the three senders used by getPrices and getPaymentUrl; releaseRequests undoes
     * it.
     */
    fun startRequests() {
        plansDownloader.initialize()
        buyDownloader.initialize()
        paymentDownloader.initialize()
    }

    fun releaseRequests() {
        plansDownloader.uninitialize()
        buyDownloader.uninitialize()
        paymentDownloader.uninitialize()
    }

    /**
     * Spaces are stripped before matching. The regex admits an empty string, but the length check
     * then rejects it. For example, "+48 600 700 800" becomes "+48600700800": 12 characters
     * starting with "+48", so it is valid. "600700800" has nine digits, so it is also valid.
     */
    fun isValidPhoneNumber(str: String): Boolean {
        val phone = str.replace(" ", "")
        return phone.matches("^$|\\+?[0-9]+".toRegex()) && hasValidPhoneFormat(phone)
    }

    // Accepts "+48" followed by nine characters, or nine characters without a leading "+".
    private fun hasValidPhoneFormat(phone: String): Boolean {
        // Because the regex allows "+" only at the start, the nine-character case can only be nine
        // digits.
        return if (phone.length == 12 && phone.substring(0, 3) == "+48")
            true
        else phone.length == 9 && phone.substring(0, 1) != "+"
    }
}
