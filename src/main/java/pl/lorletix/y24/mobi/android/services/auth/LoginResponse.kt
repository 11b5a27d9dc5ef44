/*
 * Being sealed, a when over LoginResponse is complete with these two classes; a call that got no
 * answer yields null instead.
 */
package pl.lorletix.y24.mobi.android.services.auth

/** What the auth service answered: tokens, or the HTTP status of a refusal. */
sealed interface LoginResponse

/** [expires] is the access token's lifetime in seconds; a null [refreshToken] keeps the stored one. */
data class LoginResponseModel(
    val accessToken: String,
    val refreshToken: String?,
    val expires: Long
) : LoginResponse

data class LoginErrorResponse(val reason: Int) : LoginResponse
