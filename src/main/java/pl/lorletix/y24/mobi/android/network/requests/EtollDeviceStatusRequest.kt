/*
 * Builds a protobuf envelope holding the shared header and a device number as its label, and sends
 * it with a debug server configuration.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.serverconf.DebugConfig
import app.network.ProtobufRequest
import app.wire.Envelope3
import com.google.protobuf.nano.MessageNano
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider

class EtollDeviceStatusRequest(
    val deviceNumber: String
) : ProtobufRequest() {

    override val serverConf = DebugConfig()

    /**
     * Each call builds a new envelope; the header is read from HeaderProvider every time rather
     * than kept in this request.
     */
    override suspend fun createProtobufObject(): MessageNano {
        return Envelope3().apply {
            header = HeaderProvider.getHeader()
            setLabel(deviceNumber)
        }
    }
}
