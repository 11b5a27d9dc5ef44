/*
 * Builds a protobuf message that carries only the shared header, with no other fields set, and
 * sends it with a debug server configuration.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.serverconf.DebugConfig
import app.network.ProtobufRequest
import app.wire.Header
import com.google.protobuf.nano.MessageNano
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider

/**
 * Takes no arguments, so any two instances differ only in what the header holds when it is read.
 */
class GetAlertsSettingRequest : ProtobufRequest() {
    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): MessageNano {
        return Header().apply {
            meta = HeaderProvider.getHeader()
        }
    }

}
