package pl.lorletix.y24.actions.login

import android.content.Context

/** A social sign-in provider, created by LoginActions through its (Context) constructor. */
abstract class AbstractLoginProvider(val context: Context) {
    abstract val authType: LoginType

    /** The provider's current access token, or null when it has none. */
    abstract suspend fun getCurrentAccessToken(): String?

    abstract fun logOut()

    /** Asks the provider for a fresh token without showing anything; the callback gets it, or null. */
    abstract fun silentRequestToken(callback: (String?) -> Unit = {})
}
