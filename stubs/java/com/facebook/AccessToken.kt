// Stand-in for the Facebook SDK (facebook-core): a sign-in service that needs Facebook's servers; login/LoginManager.kt issues the tokens.
package com.facebook

import android.os.Handler
import android.os.Looper

class AccessToken internal constructor(val token: String, val permissions: Set<String>, internal val email: String) {

    interface AccessTokenRefreshCallback {
        fun OnTokenRefreshed(accessToken: AccessToken?)
        fun OnTokenRefreshFailed(exception: FacebookException?)
    }

    companion object {
        /** Kept for the process, as the real SDK keeps it for the app until logout. */
        @JvmStatic
        var currentAccessToken: AccessToken? = null
            internal set

        /**
         * Posts the stored token back; the SDK asks Facebook's servers for a fresh one.
         */
        @JvmStatic
        fun refreshCurrentAccessTokenAsync(callback: AccessTokenRefreshCallback?) {
            Handler(Looper.getMainLooper()).post {
                val token = currentAccessToken
                if (token != null) callback?.OnTokenRefreshed(token)
                else callback?.OnTokenRefreshFailed(FacebookException("No current access token"))
            }
        }
    }
}
