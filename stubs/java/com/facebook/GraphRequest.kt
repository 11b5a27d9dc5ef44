// Stand-in for the Facebook SDK's Graph API (facebook-core): answers the "me" request from the signed-in stand-in account.
package com.facebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class GraphRequest private constructor(private val accessToken: AccessToken?, private val callback: GraphJSONObjectCallback?) {
    var parameters = Bundle()

    /**
     * Answers on the main looper from the token's email, not the Graph API; no token gives null.
     */
    fun executeAsync() {
        Handler(Looper.getMainLooper()).post {
            val me = accessToken?.let { JSONObject().put("id", it.email.hashCode().toString()) }
            val fields = parameters.getString("fields").orEmpty().split(",")
            if (me != null && "email" in fields) me.put("email", accessToken.email)
            callback?.onCompleted(me, GraphResponse())
        }
    }

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?) = GraphRequest(accessToken, callback)
    }
}

class GraphResponse
