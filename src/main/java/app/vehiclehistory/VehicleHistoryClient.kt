/*
 * Fetches a vehicle's history page by scraping a two-step web form over HTTPS. A GET of BASE_URL
 * is parsed as HTML to find the form's action URL and its input values. Those values are sent back
 * by POST with the registration, VIN and first-registration date filled in. Both requests share
 * one cookie store, so cookies set by the first response are sent with the POST. The resulting
 * HTML, or an error, is delivered to the caller's callback on the main thread.
 */
package app.vehiclehistory

import crash.reporting.Analytics
import android.os.Handler
import android.os.Looper
import app.ui.Logger
import html.DocumentLoader as HtmlParser
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLException
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import pl.lorletix.y24.mobi.android.network.models.vehicle.Vehicle

class VehicleHistoryClient {
    /**
     * Created on first use, so building a client does not need a Looper or logger until a request
     * actually runs.
     */
    private val logger by lazy { Logger("VehicleHistory") }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Shared by every OkHttpClient that buildHttpClient creates, which is how the GET and the
     * later POST use the same cookies.
     */
    private val cookieStore = CookieStore()

    /**
     * Returns at once; both callback methods are posted to the main looper, whether the failure
     * happens in the GET, the parse or the POST.
     */
    fun requestHistory(vehicle: Vehicle, callback: VehicleHistoryCallback) {
        // The onForm lambda runs on the OkHttp callback thread once the form is found, so the POST
        // is chained from inside the first response.
        sendRequest(onForm = { postUrl, params ->
            logger.debug("postUrl: $postUrl")
            logger.debug("params: $params")

            val postParams = mutableMapOf<String, String>()
            postParams.putAll(params)
            postParams[SELECTOR_REGISTRATION] = vehicle.registrationNumber.replace("\\s".toRegex(), "")
            postParams[SELECTOR_VIN] = vehicle.vinNumber
            val formatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            val formattedHistory = formatter.format(Date(vehicle.firstRegistrationDate))
            postParams[SELECTOR_DATE] = formattedHistory

            postForm(postUrl, postParams) { html ->
                mainHandler.post {
                    // A null html covers both a failed POST and a response without a body.
                    when(html) {
                        null -> callback.onError()
                        else -> callback.onSuccess(html)
                    }
                }
            }
        }, onFailure = {
            mainHandler.post { callback.onError() }
        })
    }

    /**
     * Invokes exactly one of onForm or onFailure per request, after a GET of BASE_URL and a parse
     * of the returned page.
     */
    private fun sendRequest(
        onForm: (postUrl: String, params: Map<String, String>) -> Unit,
        onFailure: () -> Unit
    ) {
        val httpClient = buildHttpClient()
        val request = Request.Builder()
            .url(BASE_URL)
            .build()
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // Guards the non-null assertion used below; a missing body counts as failure
                // rather than as an empty page.
                if(response.body == null) {
                    onFailure()
                    return
                }

                // Any parser exception is logged with BASE_URL and its cause, then the request
                // ends through onFailure.
                val document = try {
                    HtmlParser.parse(response.body!!.byteStream(), "utf-8", BASE_URL)
                } catch (exception: Exception) {
                    Analytics.instance.logException(Exception("Exception while parsing $BASE_URL", exception))
                    onFailure()
                    return
                }

                // The form is found by element id; if the page has no such element, postUrl and
                // params are both null and the null check below fails the request.
                val formElement = document.getElementById(requestFormName)
                // The abs: prefix asks for the action as an absolute URL; BASE_URL was passed to
                // the parser as the document's base address.
                val postUrl = formElement?.attr("abs:action")
                // Every input becomes a name-to-value pair, so hidden fields are sent back
                // unchanged; with duplicate names the last input wins.
                val params = formElement?.select("input")?.let { elements ->
                    elements.associate { it.attr("name") to it.attr("value") }
                }

                // Logged as a NullPointerException so the report shows which of the two values was
                // missing.
                if (postUrl == null || params == null) {
                    val exception = NullPointerException("While parsing $BASE_URL: postUrl=$postUrl params=$params")
                    Analytics.instance.logException(exception)
                    onFailure()
                    return
                }

                onForm(postUrl, params)
            }

            override fun onFailure(call: Call, e: IOException) {
                // Only TLS errors are reported to analytics; other IO failures just end the
                // request.
                if(e is SSLException)
                    Analytics.instance.logException(SSLException("$sslEndpoint Invalid cert", e))
                onFailure()
            }
        })
    }

    /**
     * Builds a fresh client on each call; the trust setup below runs every time.
     */
    private fun buildHttpClient(): OkHttpClient {
        var sslContext: SSLContext? = null
        var x509TrustManager: X509TrustManager? = null
        try {
            // Only the site's own certificate is trusted for these requests.
            val vehicleHistoryCert = "-----BEGIN CERTIFICATE-----\n" +
                    "MIIG5TCCBc2gAwIBAgIQTc6ird+BXqYzRJygEiUSsTANBgkqhkiG9w0BAQsFADCB\n" +
                    "izELMAkGA1UEBhMCUEwxIjAgBgNVBAoTGVVuaXpldG8gVGVjaG5vbG9naWVzIFMu\n" +
                    "QS4xJzAlBgNVBAsTHkNlcnR1bSBDZXJ0aWZpY2F0aW9uIEF1dGhvcml0eTEvMC0G\n" +
                    "A1UEAxMmQ2VydHVtIE9yZ2FuaXphdGlvbiBWYWxpZGF0aW9uIENBIFNIQTIwHhcN\n" +
                    "MjAwODA1MjIwMDAwWhcNMjIwODA1MjIwMDAwWjB7MQswCQYDVQQGEwJQTDEUMBIG\n" +
                    "A1UECAwLbWF6b3dpZWNraWUxETAPBgNVBAcMCFdhcnN6YXdhMSAwHgYDVQQKDBdN\n" +
                    "aW5pc3RlcnN0d28gQ3lmcnl6YWNqaTEhMB8GA1UEAwwYKi5oaXN0b3JpYXBvamF6\n" +
                    "ZHUuZ292LnBsMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoFmpnWXw\n" +
                    "8Y5HWMuIOvOoaQu/xnRR2+xl9zxN3vGsuhlDzoS/jdUegUj0v2q1emjlUQHLUDlU\n" +
                    "bnWTKaE/4X5qHNpQqvIATyTiKFe96TYISNXtQutNv+/6V9//fn2bKa6MSNrknWlu\n" +
                    "S6ycv6ywaPalF/UJS4KEH6xQ5w+VcTXGj5RpqdZUpwEjHrov8/MmCmrHglu3+2aG\n" +
                    "bND6pM8k6yK9KdxY8idD46+3T0eRurBA6f+SXoTt86+U+Hfw1FiOnfwKPEWzLo0V\n" +
                    "Xipubysor8HljvGxfQpYhlVwN2Z/rXOS3ryX56wamGq2YXXEXafakiI70Dr/gL9E\n" +
                    "bEsBFaRVLSD9QQIDAQABo4IDUjCCA04wDAYDVR0TAQH/BAIwADAfBgNVHSMEGDAW\n" +
                    "gBTu7ehUYBMLNYOg+mt6Rjr3PjC7ZjAdBgNVHQ4EFgQUv1dG6H197ZKhOeaLrlap\n" +
                    "xz28RGkwHQYDVR0SBBYwFIESb3ZjYXNoYTJAY2VydHVtLnBsMHEGCCsGAQUFBwEB\n" +
                    "BGUwYzArBggrBgEFBQcwAYYfaHR0cDovL292Y2FzaGEyLm9jc3AtY2VydHVtLmNv\n" +
                    "bTA0BggrBgEFBQcwAoYoaHR0cDovL3JlcG9zaXRvcnkuY2VydHVtLnBsL292Y2Fz\n" +
                    "aGEyLmNlcjBLBgNVHSAERDBCMAgGBmeBDAECAjA2BgsqhGgBhvZ3AgUBAjAnMCUG\n" +
                    "CCsGAQUFBwIBFhlodHRwczovL3d3dy5jZXJ0dW0ucGwvQ1BTMDIGA1UdHwQrMCkw\n" +
                    "J6AloCOGIWh0dHA6Ly9jcmwuY2VydHVtLnBsL292Y2FzaGEyLmNybDAdBgNVHSUE\n" +
                    "FjAUBggrBgEFBQcDAQYIKwYBBQUHAwIwDgYDVR0PAQH/BAQDAgWgMDsGA1UdEQQ0\n" +
                    "MDKCGCouaGlzdG9yaWFwb2phemR1Lmdvdi5wbIIWaGlzdG9yaWFwb2phemR1Lmdv\n" +
                    "di5wbDCCAX0GCisGAQQB1nkCBAIEggFtBIIBaQFnAHcAVYHUwhaQNgFK6gubVzxT\n" +
                    "8MDkOHhwJQgXL6OqHQcT0wwAAAFzKQZeoAAABAMASDBGAiEA2dSOb1SEK4tiJDL8\n" +
                    "dmli2mWidq9nDbrsoPpTAoQoRt8CIQCwfDip+7v7fyRP50MJts3oIgADBvCtjMrq\n" +
                    "OSZ2/XSGXQB1AEalVet1+pEgMLWiiWn0830RLEF0vv1JuIWr8vxw/m1HAAABcykG\n" +
                    "YmEAAAQDAEYwRAIgJsw9TytRELChU8HMT1oMcLTaZ2q2JuGwAPXWBZXZVrQCIDeE\n" +
                    "K4wLOaZ1DdRub3o6wo3eue6dLuajhp7E92mn2AD2AHUAb1N2rDHwMRnYmQCkURX/\n" +
                    "dxUcEdkCwQApBo2yCJo32RMAAAFzKQZiHwAABAMARjBEAiBeeqdVkvkmNI42Wzu5\n" +
                    "uCq5WD8bkzVw240q4vgpndRHCQIgKqVnikOVH/YQe30/bdw0Q3B+sGfJ7X5JIoWT\n" +
                    "F/t5ZAswDQYJKoZIhvcNAQELBQADggEBAH11bc3J6TT9pEE5TXGPpkY4cTmwcWDh\n" +
                    "1wXuheng3p8yBaBPtPAuesZo1FSbPQnreNeL0w+FNyYvdlJErEh1uAzqhQsWyjBJ\n" +
                    "jAPXfsC//++SdHPT25yNF1S/sNyiZfMN7lsxPEaoR52gF51srKdxcaSDvukVzI7g\n" +
                    "0aNiQyprC5Hz/FVUVDrLjllma5xlVA6jMwPPiEXKc4Hi3x7j40oeC1E7FOGEumpp\n" +
                    "KBBfsGomWHlyt8/zsBLKled82VppNs0Dz6c8HCwHOpaL91EZHW4pH2yh4fEYxUCa\n" +
                    "xErzFo8yRRQSRU7u7gG5ujmSn9mJGNmlUnWL+JA6LjSYtLrWaymKxYQ=\n" +
                    "-----END CERTIFICATE-----"
            x509TrustManager = createTrustManager(vehicleHistoryCert.byteInputStream())
            sslContext = SSLContext.getInstance(SSL_CONTEXT_TYPE_TLS)
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // leaves the default source in use.
            sslContext.init(null, arrayOf<TrustManager>(x509TrustManager), null)
        } catch (e: Exception) {
            val exception = Exception("VehicleHistory Exception when adding TrustManager", e)
            Analytics.instance.logException(exception)
        }

        val builder = OkHttpClient.Builder()
        // The socket factory and trust manager are installed together, only when both were
        // created.
        sslContext?.let { sslContext ->
            x509TrustManager?.let { x509TrustManager -> builder.sslSocketFactory(sslContext.socketFactory, x509TrustManager) }
        }
        builder.cookieJar(cookieStore)
        return builder.build()
    }

    /**
     * Returns an empty keystore of the platform's default type; createTrustManager adds the
     * certificate entries.
     */
    private fun createKeyStore(cs: CharArray): KeyStore {
        try {
            val keyStore =
                KeyStore.getInstance(KeyStore.getDefaultType())
            // Note: use null as the InputStream (first parameter)
            // to create an empty KeyStore.
            keyStore.load(null, cs)
            return keyStore
        } catch (e: IOException) {
            // By convention, 'null' creates an empty key store.
            throw AssertionError(e)
        }
    }

    /**
     * Passes the response body as text to callback on the OkHttp thread; any HTTP status that has
     * a body counts as a result, and only a network failure or a missing body gives null.
     */
    private fun postForm(url: String, params: Map<String, String>, callback: (html: String?) -> Unit) {
        val client = buildHttpClient()

        // Each map entry becomes one form-encoded field, so values overwritten in requestHistory
        // replace the page's own values.
        val formPostBody = FormBody.Builder().apply {
            for ((key, value) in params) {
                add(key, value)
            }
        }.build()

        val request = Request.Builder()
            .url(url)
            .post(formPostBody)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // string() reads the whole body into memory before the callback runs.
                callback(response.body?.string())
            }

            override fun onFailure(call: Call, e: IOException) {
                callback(null)
            }
        })
    }

    /**
     * Turns a certificate stream into a trust manager that accepts only those certificates; any
     * exception it throws is caught in buildHttpClient.
     */
    private fun createTrustManager(stream: InputStream): X509TrustManager {
        val certificateFactory = CertificateFactory.getInstance("X.509")

        // Parses every certificate in the stream, so a PEM text with several blocks yields several
        // entries.
        val certificates = certificateFactory.generateCertificates(stream)
        // Throws IllegalArgumentException when the text holds no certificate.
        require(!certificates.isEmpty()) { "expected non-empty set of trusted certificates" }

        val password = "password".toCharArray()
        val keyStore = createKeyStore(password)
        // Entries are named by position, "0", "1" and so on, which keeps aliases unique for any
        // count.
        for ((index, certificate) in certificates.withIndex()) {
            keyStore.setCertificateEntry(index.toString(), certificate)
        }

        val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keyManagerFactory.init(keyStore, password)

        val trustManagerFactory = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm()
        )
        // A trust manager factory built from a keystore trusts exactly the certificates stored in
        // it.
        trustManagerFactory.init(keyStore)
        val trustManagers = trustManagerFactory.trustManagers

        // Throws IllegalStateException unless the factory yields exactly one X509TrustManager,
        // which the cast below relies on.
        check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) {
            ("Unexpected default trust managers:" +
                    java.util.Arrays.toString(trustManagers))
        }

        return trustManagers[0] as X509TrustManager
    }

    companion object {
        private const val BASE_URL = "https://historiapojazdu.gov.pl"
        /**
         * Used only as a label in the SSL error report.
         */
        private const val sslEndpoint = "historiapojazdu.gov.pl"
        private const val SSL_CONTEXT_TYPE_TLS = "TLS"

        /**
         * Element id of the form that sendRequest looks for in the page.
         */
        private const val requestFormName = "_historiapojazduportlet_WAR_historiapojazduportlet_:formularz"

        /**
         * The three SELECTOR names are input names in that form; requestHistory writes its values
         * under them, replacing what the page supplied.
         */
        private const val SELECTOR_VIN = "_historiapojazduportlet_WAR_historiapojazduportlet_:vin"
        private const val SELECTOR_REGISTRATION = "_historiapojazduportlet_WAR_historiapojazduportlet_:rej"
        private const val SELECTOR_DATE = "_historiapojazduportlet_WAR_historiapojazduportlet_:data"
    }

    /**
     * Keeps one cookie list for all hosts; each save replaces the whole list, and before any save
     * requests get an empty list.
     */
    class CookieStore: CookieJar {
        private var cookies: List<Cookie>? = null

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            this.cookies = cookies
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            return cookies ?: ArrayList()
        }
    }

    /**
     * Exactly one of these methods is called per requestHistory call, always through the
     * main-thread handler.
     */
    interface VehicleHistoryCallback {
        fun onSuccess(html: String)
        fun onError()
    }
}
