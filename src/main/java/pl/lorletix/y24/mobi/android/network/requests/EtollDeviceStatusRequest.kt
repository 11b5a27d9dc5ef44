package pl.lorletix.y24.mobi.android.network.requests

import config.DebugConfig
import app.network.ProtobufRequest
import app.wire.Envelope3
import proto.Message
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider

class EtollDeviceStatusRequest(
    val deviceNumber: String
) : ProtobufRequest() {

    override val serverConf = DebugConfig()

    /**
     * Wraps the device number as the envelope label, under the shared header, to ask for that
     * device's status.
     */
    override suspend fun createProtobufObject(): Message {
        return Envelope3().apply {
            header = HeaderProvider.getHeader()
            setLabel(deviceNumber)
        }
    }
}
