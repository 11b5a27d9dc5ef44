package pl.lorletix.y24.mobi.android.services.auth

/** A social provider's access token, exchanged for the app's tokens. */
data class LoginSocialMediaModel(val token: String)
