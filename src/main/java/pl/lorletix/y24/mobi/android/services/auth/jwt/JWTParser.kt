/*
 * decode base64url-decodes the middle dot-separated part and reads it with Gson; a token with no
 * dot or with bad JSON gives null.
 */
package pl.lorletix.y24.mobi.android.services.auth.jwt

import com.google.gson.Gson
import java.util.Base64

/** Reads the claims of an access token; the signature is not checked. */
object JWTParser {
    data class Claims(val login: String?, val name: String?)

    fun decode(token: String): Claims? = try {
        val payload = String(Base64.getUrlDecoder().decode(token.split('.')[1]))
        Gson().fromJson(payload, Claims::class.java)
    } catch (e: Exception) {
        null
    }
}
