/*
 * Builds a protobuf envelope that pairs the shared header with a device number, placed in its
 * title, and sends it with a debug server configuration.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.serverconf.DebugConfig
import app.network.ProtobufRequest
import com.google.protobuf.nano.MessageNano
import app.wire.TitledEnvelope
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider

class CurrentEtollStatusRequest(
    val deviceNumber: String
) : ProtobufRequest() {

    override val serverConf = DebugConfig()

    /**
     * Must be called from a coroutine; each call builds a new envelope and reads the header from
     * HeaderProvider again.
     */
    override suspend fun createProtobufObject(): MessageNano {
        return TitledEnvelope().apply {
            body = HeaderProvider.getHeader()
            setTitle(deviceNumber)
        }
    }
}
