/*
 * Describes the running device for JSON: generate fills manufacturer, model, API level and
 * release, ANDROID_ID and network operator name from the Android framework through the App
 * instance. toJson serializes the result with the Gson held by UserSessionHelper.
 */
package pl.lorletix.y24.mobi.android.models

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.gson.annotations.Expose
import pl.lorletix.y24.mobi.android.App
import app.glide.UserSessionHelper

class UserAgent(
    @Expose val manufacturer: String?,
    @Expose val model: String?,
    @Expose val system: Android,
    @Expose val deviceId: String?,
    @Expose val operator: String?,
) {

    /**
     * Declared in the body, not the constructor, so every instance reports the same value.
     */
    @Expose
    val platform = "Android"

    companion object {
        @SuppressLint("HardwareIds")
        fun generate(): UserAgent = App.getInstance().run {
            // orEmpty turns a missing value into an empty string, so generate never leaves a field
            // null.
            UserAgent(
                android.os.Build.MANUFACTURER.orEmpty(),
                android.os.Build.MODEL.orEmpty(),
                system = Android(
                    android.os.Build.VERSION.SDK_INT,
                    android.os.Build.VERSION.RELEASE
                ),
                deviceId = Settings.Secure.getString(
                    contentResolver,
                    Settings.Secure.ANDROID_ID
                ).orEmpty(),
                operator = getSystemService(Context.TELEPHONY_SERVICE)
                    .let { it as TelephonyManager }.networkOperatorName.orEmpty()
            )
        }

    }

    class Android(
        @Expose
        val api: Int,
        @Expose
        val version: String,
    )

    fun toJson(): String = UserSessionHelper.INSTANCE.gson.toJson(this)
}
