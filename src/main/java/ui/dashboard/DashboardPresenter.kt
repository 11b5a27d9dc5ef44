/*
 * Drives the dashboard view from the user profile cached in UserSessionHelper and from a
 * subscriptions request. initialize starts the downloader, renders any cached profile, listens for
 * profile events, marks the lifecycle STARTED and requests subscriptions, while destroy undoes
 * these steps. Each subscription result is copied into the session profile. The first device then
 * sets the menu dot and floating buttons, and the newest payment or the device's remaining time
 * picks the banner.
 */
package ui.dashboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.events.UserProfileEvent
import app.glide.UserSessionHelper.INSTANCE as UserSessionHelper
import app.glide.ColorIds
import app.glide.DrawableIds
import app.glide.PluralIds
import app.glide.StringIds
import events.EventBusHolder
import app.time.TimeSpan
import app.ui.async as loadAsync
import dashboard.DashboardView
import pl.lorletix.y24.mobi.android.models.update
import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.models.DeviceSubscription
import pl.lorletix.y24.mobi.android.network.models.PaymentStatus
import pl.lorletix.y24.mobi.android.network.models.UserProfile
import pl.lorletix.y24.mobi.android.network.requests.ObtainSubscriptionsRequest
import pl.lorletix.y24.mobi.android.network.responses.ObtainSubscriptionsResponse
import pl.lorletix.y24.mobi.android.ui.activities.paymentstatus.PaymentErrorActivity
import pl.lorletix.y24.mobi.android.ui.activities.paymentstatus.PaymentProgressActivity
import pl.lorletix.y24.mobi.android.ui.activities.subscription.buy.BuySubscriptionActivity
import pl.lorletix.y24.mobi.android.util.getColor

/**
 * The presenter is its own LifecycleOwner, and its state is moved only by initialize to STARTED
 * and by destroy back to CREATED.
 */
class DashboardPresenter(val view: DashboardView): LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    private val scope = EventBusHolder()

    private val downloader = DownloaderLite.create<ObtainSubscriptionsRequest, ObtainSubscriptionsResponse>()


    /**
     * Only the first device is rendered; a profile with no devices updates the profile view and
     * leaves the subscription controls untouched.
     */
    private fun updateUserProfile(nick: String, profile: UserProfile) {
        val device = profile.devices.firstOrNull()
        view.showUserProfile(nick, profile)

        if (device != null) {
            renderSubscription(device)
        }
    }

    private fun renderSubscription(device: DeviceSubscription) {
        // The dot warns of a transmission ending soon, but never for an infinite subscription.
        view.setMenuDotVisible(device.transmissionEndsSoon() && !device.isInfinity())
        // The trailing lambda is the click action: infinite subscriptions open a dialog, all
        // others go to the buy screen for that device.
        view.setFabsVisible(
            device.transmissionEnded(),
            device.isInfinity()
        ) {
            if (device.isInfinity()) {
                view.showDialog()
            } else {
                openBuyScreen(device)
            }
        }

    }

    private fun openBuyScreen(subscription: DeviceSubscription) {
        // The buy screen receives the device name and number as extras, so it knows which device
        // to extend.
        view.openActivity(BuySubscriptionActivity::class.java) {
            putExtra(
                "EXTRA_DEVICE_NAME",
                subscription.deviceName
            )
            putExtra(
                "EXTRA_DEVICE_NUMBER",
                subscription.deviceNumber
            )
        }

    }

    private fun refreshSubscription() {
        // The request runs through loadAsync, and the then block receives its response or null.
        val deferred = loadAsync {
            downloader.send(ObtainSubscriptionsRequest())
        }
        deferred.then {
            val devices = it?.subscriptions
            if (devices != null){
                // The cached device list is replaced in place so the session profile matches the
                // server. When the response or its list is null, the cached devices are kept.
                UserSessionHelper.userInfo.update {
                    userProfile?.devices?.clear()
                    userProfile?.devices?.addAll(devices)
                }
            }

            // Most recent payment decides which banner is shown
            val payment = devices?.mapNotNull { it.payment }?.maxByOrNull { it.time }
            // Payments without a value are dropped; with none left, payment is null and only the
            // device checks below pick the banner.
            val device = devices?.firstOrNull()

            if (device != null) {
                renderSubscription(device)
            }

            when {
                // Branch order sets priority: a pending payment wins over a failed one, and both
                // win over the expiry warning. For example, a newest payment of FAILED shows the
                // error banner even when the transmission ends soon.
                payment?.status == PaymentStatus.PENDING -> {
                    view.showBanner(
                        ColorIds.banner_pending.getColor(),
                        DrawableIds.ic_clock,
                        view.context.getString(StringIds.payment_processing),
                        false,
                        {
                            view.openActivity(PaymentProgressActivity::class.java)
                        }
                    )
                }
                payment?.status == PaymentStatus.FAILED -> {
                    view.showBanner(
                        ColorIds.banner_error.getColor(),
                        DrawableIds.ic_cross_red,
                        view.context.getString(StringIds.payment_error),
                        false,
                        {
                            view.openActivity(PaymentErrorActivity::class.java) {
                                // The error screen gets the id of the newest payment, the one that
                                // failed.
                                putExtra("EXTRA_ID", payment.id)
                            }
                        }
                    )
                }
                // The warning is shown only for a finite device whose transmission ends soon and
                // has not ended yet; every other case hides the banner.
                device == null || !device.transmissionEndsSoon() || device.transmissionEnded() || device.isInfinity() -> {
                    view.hideBanner()
                }
                else -> {
                    // The same day count picks the plural form and fills the number in the text.
                    val daysInt = TimeSpan.of(device.timeRemaining).toDays().toInt()
                    view.showBanner(
                        ColorIds.banner_warning.getColor(),
                        null,
                        view.context.resources.getQuantityString(
                            PluralIds.days_left,
                            daysInt,
                            daysInt
                        ),
                        true,
                        {
                            openBuyScreen(device)
                        }
                    )

                }
            }
        }
    }

    /**
     * The downloader must be started before refreshSubscription sends through it. nick is asserted
     * non-null whenever a profile exists.
     */
    fun initialize() {
        downloader.start()
        val subscriptionData = UserSessionHelper.userInfo.userProfile
        if (subscriptionData != null) {
            updateUserProfile(UserSessionHelper.userInfo.nick!!, subscriptionData)
        }
        // Later profile events re-render the view with the session's current nick.
        scope.subscribe(UserProfileEvent::class.java, true) {
            updateUserProfile(UserSessionHelper.userInfo.nick!!, it.profile)
        }
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        refreshSubscription()

    }

    /**
     * Unsubscribing stops profile events from reaching the view after destruction.
     */
    fun destroy(){
        downloader.stop()
        scope.unsubscribeAll()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

}
