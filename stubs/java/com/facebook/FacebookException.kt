// Stand-in for the Facebook SDK (facebook-core): a sign-in service that needs Facebook's servers.
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

/** Only the type that LoginResult names; this login never issues one. */
class AuthenticationToken
