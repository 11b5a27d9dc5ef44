package pl.lorletix.y24.mobi.android.models

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import json.JsonField
import pl.lorletix.y24.mobi.android.App
import provider.GlobalProvider
import util.nullToEmpty

/**
 * Device description sent as JSON; nullable fields are filled with empty strings by generate
 * rather than left null.
 */
class UserAgent(
    @JsonField val manufacturer: String?,
    @JsonField val model: String?,
    @JsonField val system: Android,
    @JsonField val deviceId: String?,
    @JsonField val operator: String?,
) {

    @JsonField
    val platform = "Android"

    companion object {
        /**
         * ANDROID_ID is read on purpose, so the hardware-ID lint warning is suppressed.
         */
        @SuppressLint("HardwareIds")
        fun generate(): UserAgent = App.getInstance().run {
            UserAgent(
                android.os.Build.MANUFACTURER.nullToEmpty(),
                android.os.Build.MODEL.nullToEmpty(),
                system = Android(
                    android.os.Build.VERSION.SDK_INT,
                    android.os.Build.VERSION.RELEASE
                ),
                deviceId = Settings.Secure.getString(
                    contentResolver,
                    Settings.Secure.ANDROID_ID
                ).nullToEmpty(),
                operator = getSystemService(Context.TELEPHONY_SERVICE)
                    .let { it as TelephonyManager }.networkOperatorName.nullToEmpty()
            )
        }

    }

    class Android(
        @JsonField
        val api: Int,
        @JsonField
        val version: String,
    )

    fun toJson(): String = GlobalProvider.gson.toJson(this)
}
