/*
 * Pairs an access token with a refresh token, each able to renew itself. The access token renews
 * through the refresh endpoint using RefreshToken.get. That call may itself log in again with the
 * saved login model, by email or through a social provider. Every successful response goes through
 * setTokens. Setting the access token also decodes it as a JWT, copies login and name into the
 * session's user info, and posts a JwtEvent.
 */
package pl.lorletix.y24.mobi.android.services.auth.jwt

import kotlin.time.Duration.Companion.days
import events.CacheCleaner
import events.post
import pl.lorletix.y24.actions.login.LoginActions
import pl.lorletix.y24.actions.login.LoginType
import pl.lorletix.y24.mobi.android.App
import pl.lorletix.y24.mobi.android.models.update
import pl.lorletix.y24.mobi.android.services.auth.Auth
import pl.lorletix.y24.mobi.android.services.auth.LoginErrorResponse
import pl.lorletix.y24.mobi.android.services.auth.LoginModel
import pl.lorletix.y24.mobi.android.services.auth.LoginResponseModel
import pl.lorletix.y24.mobi.android.services.auth.LoginSocialMediaModel
import app.prefs.AppPreferences
import app.glide.UserSessionHelper

object Tokens {
    fun loadFromPrefs() {
        AccessToken.loadFromPrefs()
        RefreshToken.loadFromPrefs()
    }

    fun clearTokens() {
        AccessToken.clear()
        RefreshToken.clear()
    }

    fun setTokens(model: LoginResponseModel) {
        // The refresh token is replaced only when the response carries one. Its expiry comes from
        // the fixed lifetime, not from the response.
        model.refreshToken?.also { RefreshToken.set(it, RefreshToken.lifetime) }
        AccessToken.set(model.accessToken, model.expires)
    }

    object AccessToken : AbstractToken() {
        override val validityPrefs: AppPreferences.LongSetting
            get() = AppPreferences.LongSetting.ACCESS_TOKEN_VALID_UNTIL
        override val valuePrefs: AppPreferences.StringSetting
            get() = AppPreferences.StringSetting.ACCESS_TOKEN

        override fun set(value: String, validSec: Long) {
            super.set(value, validSec)
            // If decoding fails, the token stays stored, but user info is left unchanged and no
            // event is posted.
            val decoded = JWTParser.decode(value) ?: return

            UserSessionHelper.INSTANCE.userInfo.update {
                this.email = decoded.login
                this.nick = decoded.name
            }

            CacheCleaner.eventBus.post(JwtEvent(decoded))
        }

        override suspend fun fetch(): LoginResponseModel? {
            // This can trigger a full re-login while the refresh token's own mutex is held. Null
            // means no refresh token could be obtained.
            val refreshToken = RefreshToken.get() ?: return null
            val response = Auth.refreshAccessToken(refreshToken)

            // A 401 clears the refresh token, so the next refresh attempt logs in again instead of
            // reusing it.
            if (response is LoginErrorResponse && response.reason == 401) RefreshToken.clear()

            // Any response other than a LoginResponseModel, including errors, ends in null.
            return response as? LoginResponseModel
        }

    }

    object RefreshToken : AbstractToken() {
        /**
         * 30 days is 2,592,000 seconds.
         */
        val lifetime = 30.days.inWholeSeconds

        override val validityPrefs: AppPreferences.LongSetting
            get() = AppPreferences.LongSetting.REFRESH_TOKEN_VALID_UNTIL
        override val valuePrefs: AppPreferences.StringSetting
            get() = AppPreferences.StringSetting.REFRESH_TOKEN

        override suspend fun fetch(): LoginResponseModel? {
            val loginModel =
                AppPreferences.INSTANCE.getObjectValue(AppPreferences.ObjectSetting.LOGIN_MODEL) as LoginModel

            when (loginModel.authType) {
                // With no known login method there is nothing to log in with, so no tokens are
                // issued.
                LoginType.UNKNOWN_AUTHENTICATION_TYPE -> return null
                LoginType.EMAIL -> {
                    val response = Auth.login(loginModel)
                    return response as? LoginResponseModel
                }
                else -> {
                    // The provider whose authType matches the saved login is asked for its current
                    // token, which is then exchanged for tokens.
                    val provider =
                        LoginActions.INSTANCE.createLoginProviders(App.instance).first {
                            it.authType == loginModel.authType
                        }

                    val token = provider.getCurrentAccessToken()

                    val response = Auth.loginSocialMedia(
                        loginModel.authType,
                        LoginSocialMediaModel(token ?: "")
                    )

                    return response as? LoginResponseModel
                }
            }
        }

    }
}
