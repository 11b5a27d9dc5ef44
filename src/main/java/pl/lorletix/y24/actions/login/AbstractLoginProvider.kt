/*
 * The contract for one social sign-in. requestToken launches the provider's screen from an
 * activity, and the activity forwards its result to onActivityResult. The provider then reports an
 * error code, or its authType with a token and email, to the Callback. getCurrentAccessToken,
 * silentRequestToken and logOut work on an existing session without showing anything.
 */
package pl.lorletix.y24.actions.login

import android.app.Activity
import android.content.Context
import android.content.Intent

/** A social sign-in provider, created by LoginActions through its (Context) constructor. */
abstract class AbstractLoginProvider(val context: Context) {
    /** Where a provider hands the outcome of a sign-in that requestToken started. */
    interface Callback {
        fun onError(code: Int)

        fun onSuccess(authType: LoginType, token: String?, email: String?)
    }

    /** Starts the provider's sign-in screen; its result comes back through onActivityResult. */
    abstract fun requestToken(activity: Activity)

    /** Each provider picks out the results of its own sign-in and tells the callback. */
    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: Callback)

    abstract val authType: LoginType

    /** The provider's current access token, or null when it has none. */
    abstract suspend fun getCurrentAccessToken(): String?

    abstract fun logOut()

    /** Asks the provider for a fresh token without showing anything; the callback gets it, or null. */
    abstract fun silentRequestToken(callback: (String?) -> Unit = {})
}
