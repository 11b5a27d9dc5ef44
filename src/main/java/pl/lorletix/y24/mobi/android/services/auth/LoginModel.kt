package pl.lorletix.y24.mobi.android.services.auth

import com.google.gson.annotations.Expose
import pl.lorletix.y24.actions.login.LoginType

/**
 * The credentials kept in the prefs so that the refresh token can be renewed by logging in again.
 */
data class LoginModel(
    @Expose val login: String,
    @Expose val password: String,
    @Expose val authType: LoginType,
    @Expose val deviceId: String? = null
)
