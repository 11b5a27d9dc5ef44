/*
 * Runs for a logged-in user: it silently refreshes the login token, watches auth status events,
 * sends one start request and, when the response comes back, stores the user profile and opens at
 * most one follow-up screen. onStartAsync sets things up in a fixed order: token refresh, then the
 * UNAUTHORIZED subscription, then the request. The reply comes back through the DownloaderLite
 * callbacks on the main dispatcher. Both onResponse and onError end by calling stop(), and
 * onStopAsync clears the subscription.
 */
package app.startapp

import android.content.Intent
import events.EventBusHolder
import app.glide.StringIds
import app.glide.UserSessionHelper
import app.network.ProtobufResponse
import app.prefs.AppPreferences
import app.ui.LogoutUtil
import pl.lorletix.y24.actions.login.LoginActions
import pl.lorletix.y24.mobi.android.App
import pl.lorletix.y24.mobi.android.models.update
import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.models.PaymentStatus
import pl.lorletix.y24.mobi.android.network.requests.StartAppRequest
import pl.lorletix.y24.mobi.android.network.responses.StartAppResponse
import pl.lorletix.y24.mobi.android.services.auth.AuthStatus
import pl.lorletix.y24.mobi.android.services.auth.LoginModel
import pl.lorletix.y24.mobi.android.ui.activities.CloseActivity
import pl.lorletix.y24.mobi.android.ui.activities.SplashScreen
import pl.lorletix.y24.mobi.android.util.showToast
import kotlinx.coroutines.Dispatchers
import navigation.ActivityNavigator
import service.base.AbstractService

class StartAppService : AbstractService(),
    DownloaderLite.Callback<StartAppRequest, StartAppResponse> {

    override fun getLoggerTag() = "StartAppService"
    override val isRestartable = true
    /**
     * Evaluated once, when the service object is constructed, so a later login or logout does not
     * change it for this instance.
     */
    override val shouldStart: Boolean = UserSessionHelper.INSTANCE.userInfo.isLoggedIn

    private val authWatcher = EventBusHolder()

    private val downloader = DownloaderLite.Builder<StartAppRequest, StartAppResponse>(this)
        .setLifecycleOwner(this)
        .setDispatcher(Dispatchers.Main)
        .build()

    override suspend fun onStartAsync() {
        // Takes the first provider whose authType matches the stored login model and asks it for a
        // token silently; when none matches, nothing is requested. The cast assumes the stored
        // object is a LoginModel.
        LoginActions.INSTANCE.createLoginProviders(App.get())
            .firstOrNull { it.authType == (AppPreferences.INSTANCE.getObjectValue<LoginModel>(AppPreferences.ObjectSetting.LOGIN_MODEL) as LoginModel).authType }
            ?.silentRequestToken()
        // Other statuses are ignored. On UNAUTHORIZED the handler wipes stored data, closes open
        // screens, shows the session-expired message and restarts at the splash screen.
        authWatcher.subscribe(AuthStatus::class.java, false) { status: AuthStatus ->
            if (status == AuthStatus.UNAUTHORIZED) {
                logger.warn("Auth Server returned UNAUTHORIZED - logging out")
                LogoutUtil.clearAllData(App.get())
                CloseActivity.close(App.get())
                App.get().showToast(App.get().getString(StringIds.sessionExpired))
                startActivityClearTask(SplashScreen::class.java.name)
            }
        }
        downloadStartApp()
    }

    override suspend fun onStopAsync() {
        authWatcher.clear()
    }
    private fun downloadStartApp() {
        downloader.sendAsync(StartAppRequest(), arrayOf(5, 10, 20, 30), true)
    }

    override fun onQueued(request: StartAppRequest) {}

    /**
     * A failure only stops the service: the stored profile stays as it was and no screen is
     * opened.
     */
    override fun onError(request: StartAppRequest, response: ProtobufResponse) {
        stop()
    }

    override fun onResponse(request: StartAppRequest, response: StartAppResponse) {
        // The profile must be stored before onUserInfoUpdated and the routing checks, because
        // those checks read devices and statements from userInfo.
        UserSessionHelper.INSTANCE.userInfo.update {
            setUserProfile(response.userProfile)
        }
        App.get().onUserInfoUpdated()
        // The first check that starts a screen ends the routing: a missing device comes first,
        // then statements to accept, then the subscription reminder; otherwise the user stays on
        // the dashboard.
        handleMissingDevice() || handlePendingTerms() || handleSubscriptionReminder()
        // Reached after every response, whichever screen was opened, so the service handles a
        // single successful reply.
        stop()
    }

    private fun handleMissingDevice(): Boolean {
        // Only the first device counts, and an absent profile, a null list and an empty list are
        // all treated as missing.
        if (UserSessionHelper.INSTANCE.userInfo.userProfile?.devices?.firstOrNull() != null) return false
        startActivityClearTask(ActivityNavigator.DEVICE_REQUIRED)
        return true
    }

    private fun handleSubscriptionReminder(): Boolean {
        val device = UserSessionHelper.INSTANCE.userInfo.userProfile?.devices?.firstOrNull() ?: return false

        // No reminder while payment is pending or failed; a null payment gives a null status,
        // which is not in the array, so the checks go on.
        if (device.payment?.status in arrayOf(PaymentStatus.PENDING, PaymentStatus.FAILED)) return false

        if (device.transmissionEndsSoon() && !device.isInfinity()) {
            startActivityClearTask(ActivityNavigator.SUBSCRIPTION_REMINDER)
            return true
        }
        return false
    }

    private fun handlePendingTerms(): Boolean {
        if (UserSessionHelper.INSTANCE.userInfo.requiredStatements.isNotEmpty()) {
            startActivityClearTask(ActivityNavigator.TERMS)
            return true
        }
        return false
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context rather than from an Activity.
     */
    private fun startActivityClearTask(screen: String) {
        val intent = Intent().setClassName(App.get(), screen)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        App.get().startActivity(intent)
    }
}
