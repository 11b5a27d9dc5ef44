/*
 * Runs an email login for the screen and turns the outcome into one-shot UI events. `login` shows
 * the loading state and launches a coroutine on `viewModelScope` that awaits `getLoginResponse`.
 * `getLoginResponse` authenticates on the IO dispatcher. After a successful login it stores the
 * tokens and the credentials, then fetches the start-app profile. `login` maps the returned
 * response to a `LoginResult` and posts it to the event fields.
 */
package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.glide.UserSessionHelper
import app.prefs.AppPreferences
import app.socket.KotlinNetwork
import app.progress.ProgressController
import app.ui.SingleLiveEvent
import app.ui.createUnitEvent
import app.ui.postUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.lorletix.y24.actions.login.LoginType
import pl.lorletix.y24.mobi.android.models.update
import pl.lorletix.y24.mobi.android.network.requests.StartAppRequest
import pl.lorletix.y24.mobi.android.network.responses.StartAppResponse
import pl.lorletix.y24.mobi.android.services.auth.Auth
import pl.lorletix.y24.mobi.android.services.auth.LoginErrorResponse
import pl.lorletix.y24.mobi.android.services.auth.LoginModel
import pl.lorletix.y24.mobi.android.services.auth.LoginResponse
import pl.lorletix.y24.mobi.android.services.auth.LoginResponseModel
import pl.lorletix.y24.mobi.android.services.auth.jwt.Tokens

class LoginViewModel : ViewModel() {
    val loadingState = ProgressController()
    /**
     * Receives every outcome, while `loginSuccess` and `loginError` carry only the matching half,
     * so an observer can use either style.
     */
    val loginResultEvent = SingleLiveEvent<LoginResult>()
    val loginSuccess = createUnitEvent()
    val loginError = SingleLiveEvent<LoginResult>()

    enum class LoginResult{
        OK,
        INVALID_CREDENTIALS,
        ERROR_NETWORK
    }

     /**
      * A successful login ends the loading state with `finish()`, while both failures use
      * `setLoading(false)`.
      */
     fun login(login: String, pass: String){
        loadingState.setLoading(true)
        viewModelScope.launch {
            val response = getLoginResponse(login, pass)
            var loginResult: LoginResult? = null
            // A null response means `ERROR_NETWORK`. A `LoginResponseModel` means `OK`. Any other
            // `LoginResponse`, including the `LoginErrorResponse(401)` from a failed profile
            // fetch, means `INVALID_CREDENTIALS`.
            when (response){
                null -> {
                    loginResult = LoginResult.ERROR_NETWORK
                    loadingState.setLoading(false)
                }
                is LoginResponseModel -> {
                    loadingState.finish()
                    loginResult = LoginResult.OK
                }
                else -> {
                    loadingState.setLoading(false)
                    loginResult = LoginResult.INVALID_CREDENTIALS
                }
            }
            // The combined event is posted first, and then exactly one of `loginSuccess` or
            // `loginError`.
            loginResultEvent.postEvent(loginResult)
            if (loginResult == LoginResult.OK) loginSuccess.postUnit() else loginError.postEvent(loginResult)
        }
    }


    private suspend fun getLoginResponse(login: String, pass: String): LoginResponse? {
        val response = withContext(Dispatchers.IO) {
            Auth.login(LoginModel(login, pass, LoginType.EMAIL))
        }
        // The tokens and the login model are saved before `StartAppRequest` is sent, so that
        // request runs with the new session already stored.
        if (response is LoginResponseModel) {
            Tokens.setTokens(response)
            AppPreferences.INSTANCE.setObjectValue(AppPreferences.ObjectSetting.LOGIN_MODEL, LoginModel(login, pass, LoginType.EMAIL))

            val startAppResponse = KotlinNetwork.send<StartAppResponse>(StartAppRequest())
            if (startAppResponse != null) {
                UserSessionHelper.INSTANCE.userInfo.update {
                    setUserProfile(startAppResponse.userProfile)
                }
            }else {
                // If the profile fetch returns null, the stored tokens and login model are reset
                // to empty values. The method then reports a 401, so `login` shows invalid
                // credentials rather than a network error.
                Tokens.clearTokens()
                AppPreferences.INSTANCE.setObjectValue(AppPreferences.ObjectSetting.LOGIN_MODEL, LoginModel("", "", LoginType.UNKNOWN_AUTHENTICATION_TYPE))
                return LoginErrorResponse(401)
            }
        }
        return response
    }
}
