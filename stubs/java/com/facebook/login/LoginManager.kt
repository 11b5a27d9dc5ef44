// Stand-in for Facebook Login (facebook-login): a sign-in service that needs Facebook's servers; the account comes from the setting stub.facebook.account.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.CallbackManagerImpl
import com.facebook.FacebookCallback

class LoginManager private constructor() {

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        (callbackManager as CallbackManagerImpl).callbacks[REQUEST_CODE] = { resultCode, data -> onResult(resultCode, data, callback) }
    }

    /** The login dialog's choice is the setting stub.facebook.account at the time of the call; it grants every permission asked. */
    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>?) {
        val intent = Intent("com.facebook.LOGIN").putExtra(ACCOUNT, System.getProperty(ACCOUNT))
            .putStringArrayListExtra(PERMISSIONS, ArrayList(permissions.orEmpty()))
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    fun logOut() {
        // Clears only the token; the SDK also clears the signed-in profile.
        AccessToken.currentAccessToken = null
    }

    private fun onResult(resultCode: Int, data: Intent?, callback: FacebookCallback<LoginResult>?) {
        val email = data?.getStringExtra(ACCOUNT)
        // A result that is not OK, or no account set, reports a cancel; this stub never calls
        // onError.
        if (resultCode != Activity.RESULT_OK || email.isNullOrEmpty()) {
            callback?.onCancel()
            return
        }
        val granted = data.getStringArrayListExtra(PERMISSIONS).orEmpty().toSet()
        val token = AccessToken("facebook:$email", granted, email)
        AccessToken.currentAccessToken = token
        callback?.onSuccess(LoginResult(token, granted, emptySet()))
    }

    companion object {
        private const val REQUEST_CODE = 0xface
        private const val ACCOUNT = "stub.facebook.account"
        private const val PERMISSIONS = "permissions"
        private val INSTANCE by lazy { LoginManager() }

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
