/*
 * Drives social sign-in. The screen asks a provider for a token through requestSocialLogin, and
 * the provider reports back through onActivityResult to one shared callback. A non-empty token is
 * exchanged with the server for session tokens, and a start-app request then loads the user
 * profile. If that request returns nothing, the stored tokens and login model are reset. Every
 * outcome is reported as a LoginState through events, and progress.isLoading is switched on when a
 * request starts and off on each failure path.
 */
package app.facebook

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.glide.StringIds
import app.glide.UserSessionHelper
import app.prefs.AppPreferences
import app.prefs.AppPreferences.ObjectSetting
import app.progress.ProgressController
import app.socket.KotlinNetwork
import app.ui.DefaultLogger
import app.ui.SingleLiveEvent
import kotlinx.coroutines.launch
import pl.lorletix.y24.actions.login.AbstractLoginProvider
import pl.lorletix.y24.actions.login.LoginActions
import pl.lorletix.y24.actions.login.LoginType
import pl.lorletix.y24.mobi.android.models.update
import pl.lorletix.y24.mobi.android.network.requests.StartAppRequest
import pl.lorletix.y24.mobi.android.network.responses.StartAppResponse
import pl.lorletix.y24.mobi.android.services.auth.Auth
import pl.lorletix.y24.mobi.android.services.auth.LoginErrorResponse
import pl.lorletix.y24.mobi.android.services.auth.LoginModel
import pl.lorletix.y24.mobi.android.services.auth.LoginResponseModel
import pl.lorletix.y24.mobi.android.services.auth.LoginSocialMediaModel
import pl.lorletix.y24.mobi.android.services.auth.jwt.Tokens

class ChooseLoginViewModel(private val context: Context) : ViewModel() {

    /**
     * Built once per view model from the context. Lookups by authType take the first match, so
     * first throws NoSuchElementException when no provider has the requested type.
     */
    private val socialAuthProviders: List<AbstractLoginProvider> = LoginActions.getProviders(context)
    val socialAuthTypes get() = socialAuthProviders.map { it.authType }

    val progress = ProgressController()
    val events = SingleLiveEvent<LoginState>()

    /**
     * Each provider receives the result together with socialAuthCallback, so whichever one handles
     * it reports back along the same path.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        socialAuthProviders.forEach {
            it.onActivityResult(requestCode, resultCode, data, socialAuthCallback)
        }
    }

    /**
     * Loading is switched on here and switched off only on failure paths; after LoggedIn is posted
     * it stays on.
     */
    fun requestSocialLogin(activity: Activity, authType: LoginType) {
        progress.isLoading = true
        val provider = socialAuthProviders.first { it.authType == authType }
        provider.requestToken(activity)
    }

    private val socialAuthCallback = object : AbstractLoginProvider.Callback {
        override fun onError(code: Int) {
            progress.isLoading = false
            events.postEvent(LoginState.LoginFailed(code))
        }

        override fun onSuccess(authType: LoginType, token: String?, email: String?) {
            onSocialTokenReceived(authType, token, email)
        }
    }

    private fun onSocialTokenReceived(authType: LoginType, token: String?, email: String?) {
        // A null or empty token ends the flow here without contacting the server.
        if (token.isNullOrEmpty()) {
            DefaultLogger.instance.debug("Social auth: $authType - sign in failed - token='$token'")
            progress.isLoading = false
            events.postEvent(LoginState.LoginFailed(StringIds.socialLoginFailed))
            return
        }

        // The login result takes one of three cases: LoginResponseModel on success,
        // LoginErrorResponse with a reason, or null when no response arrived.
        viewModelScope.launch {
            when (val response = Auth.loginSocialMedia(authType, LoginSocialMediaModel(token))) {
                is LoginResponseModel -> {
                    Tokens.setTokens(response)
                    // Records which provider was used, with empty strings for the other two
                    // fields.
                    AppPreferences.INSTANCE.setObjectValue(ObjectSetting.LOGIN_MODEL, LoginModel("", "", authType))
                    // Tokens are already saved at this point; if the start-app call fails,
                    // startAppRequest clears them again.
                    if (startAppRequest()) {
                        events.postEvent(LoginState.LoggedIn.INSTANCE)
                    } else {
                        progress.isLoading = false
                        // Facebook gets its own failure message, and every other auth type gets
                        // the general loginFailed.
                        events.postEvent(LoginState.LoginFailed(if (authType == LoginType.FACEBOOK) StringIds.facebookLoginFailed else StringIds.loginFailed))
                    }
                }
                is LoginErrorResponse -> {
                    val provider = socialAuthProviders.first { it.authType == authType }
                    // Falls back to an empty string when the provider has no current access token.
                    val providerAccessToken = provider.getCurrentAccessToken() ?: ""
                    progress.isLoading = false
                    // A reason of 404 becomes AccountNotFound, carrying the provider token and
                    // email for the next step; any other reason is a generic social login failure.
                    if (response.reason == 404) {
                        events.postEvent(LoginState.AccountNotFound(authType, providerAccessToken, email))
                    } else {
                        events.postEvent(LoginState.LoginFailed(StringIds.socialLoginFailed))
                    }
                }
                null -> {
                    progress.isLoading = false
                    events.postEvent(LoginState.LoginFailed(StringIds.requestFailed))
                }
            }
        }
    }

    /**
     * Returns true only when a response arrived. On null it clears the tokens and resets the login
     * model to UNKNOWN_AUTHENTICATION_TYPE, undoing what the caller stored.
     */
    private suspend fun startAppRequest(): Boolean {
        val response = KotlinNetwork.send<StartAppResponse>(StartAppRequest())
        if (response == null) {
            Tokens.clearTokens()
            AppPreferences.INSTANCE.setObjectValue(ObjectSetting.LOGIN_MODEL, LoginModel("", "", LoginType.UNKNOWN_AUTHENTICATION_TYPE))
        } else {
            UserSessionHelper.INSTANCE.userInfo.update { setUserProfile(response.userProfile) }
        }
        return response != null
    }

}
