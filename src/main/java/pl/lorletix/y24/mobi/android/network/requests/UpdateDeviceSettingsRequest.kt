/*
 * Wraps a DeviceSettings value in a PairMessage body: first holds the shared header from
 * HeaderProvider and second holds the settings as converted by
 * UpdateDeviceSettingsRequestKt.toProto.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.ProtobufRequest
import app.network.serverconf.DebugConfig
import com.google.protobuf.nano.MessageNano
import pl.lorletix.y24.mobi.android.network.models.DeviceSettings
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import app.wire.PairMessage

class UpdateDeviceSettingsRequest(
    val deviceSettings: DeviceSettings
) : ProtobufRequest() {
    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): MessageNano {
        return PairMessage().apply {
            first = HeaderProvider.getHeader()
            // The conversion runs each time createProtobufObject is called, using the settings
            // passed at construction.
            second = UpdateDeviceSettingsRequestKt.toProto(deviceSettings)
        }
    }
}
