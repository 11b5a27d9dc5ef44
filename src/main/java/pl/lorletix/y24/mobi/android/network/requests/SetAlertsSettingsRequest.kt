/*
 * Turns an AlertSettings value into a SetAlertsSettingsMessage body, putting the shared header
 * first and then copying the night stop, anti-theft and speed limit flags and the speed limit
 * value one to one.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.ProtobufRequest
import app.network.serverconf.DebugConfig
import com.google.protobuf.nano.MessageNano
import pl.lorletix.y24.mobi.android.network.models.AlertSettings
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import app.wire.SetAlertsSettingsMessage

class SetAlertsSettingsRequest(
    val alertSettings: AlertSettings
) : ProtobufRequest() {
    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): MessageNano {
        return SetAlertsSettingsMessage().apply {
            header = HeaderProvider.getHeader()
            setNightStopEnabled(alertSettings.nightStopEnabled)
            setAntiTheftEnabled(alertSettings.antiTheftEnabled)
            setSpeedLimitEnabled(alertSettings.speedLimitEnabled)
            // The limit value is sent whether or not speedLimitEnabled is set; nothing here ties
            // the two together.
            setSpeedLimitValue(alertSettings.speedLimitValue)
        }
    }
}
