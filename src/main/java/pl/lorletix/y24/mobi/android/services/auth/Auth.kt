/*
 * Exchanges login credentials, a refresh token or a social-media token for tokens by POSTing a
 * JSON map through one shared helper. That helper runs the blocking OkHttp call on the IO
 * dispatcher. It parses a successful body as LoginResponseModel and wraps any other status in
 * LoginErrorResponse with its code.
 */
package pl.lorletix.y24.mobi.android.services.auth

import app.network.serverconf.DebugConfig
import app.ui.DefaultLogger
import com.google.gson.Gson
import events.CacheCleaner
import events.post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import pl.lorletix.y24.actions.login.LoginType

/**
 * The auth service: trades credentials or a refresh token for tokens over HTTPS, on the backend's
 * host and the port after the backend's port. Null means that no answer came.
 */
object Auth {
    private val client = OkHttpClient()
    private val gson = Gson()
    private val json = "application/json; charset=utf-8".toMediaType()

    suspend fun login(model: LoginModel): LoginResponse? = post(
        "/auth/login",
        mapOf("login" to model.login, "password" to model.password, "authType" to model.authType.value)
    )

    suspend fun refreshAccessToken(refreshToken: String): LoginResponse? =
        post("/auth/refresh", mapOf("refreshToken" to refreshToken))

    suspend fun loginSocialMedia(authType: LoginType, model: LoginSocialMediaModel): LoginResponse? =
        post("/auth/social", mapOf("authType" to authType.value, "token" to model.token))

    private suspend fun post(path: String, body: Map<String, Any>): LoginResponse? = withContext(Dispatchers.IO) {
        // With a configured port of 8080, the request goes to port 8081 of the configured address.
        val url = "https://${DebugConfig.Settings.getAddress()}:${DebugConfig.Settings.getPort() + 1}$path"
        val request = Request.Builder().url(url).post(gson.toJson(body).toRequestBody(json)).build()
        try {
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    gson.fromJson(response.body!!.string(), LoginResponseModel::class.java)
                } else {
                    // Only a 401 from a path other than /auth/refresh is broadcast to CacheCleaner
                    // as UNAUTHORIZED. A rejected refresh still returns LoginErrorResponse(401) to
                    // its caller.
                    if (response.code == 401 && path != "/auth/refresh") CacheCleaner.post(AuthStatus.UNAUTHORIZED)
                    LoginErrorResponse(response.code)
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a failed connection, a missing body on the !! above or
            // unparsable JSON, is logged and turned into null.
            DefaultLogger.instance.error("Auth - $path failed: $e")
            null
        }
    }
}
