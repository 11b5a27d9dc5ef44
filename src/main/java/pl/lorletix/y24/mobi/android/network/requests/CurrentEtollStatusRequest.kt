package pl.lorletix.y24.mobi.android.network.requests

import config.DebugConfig
import app.network.ProtobufRequest
import proto.Message
import app.wire.TitledEnvelope
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider

/**
 * Sends the device number as the envelope title, with the shared header as body, to ask for the
 * current e-toll status.
 */
class CurrentEtollStatusRequest(
    val deviceNumber: String
) : ProtobufRequest() {

    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): Message {
        return TitledEnvelope().apply {
            body = HeaderProvider.getHeader()
            setTitle(deviceNumber)
        }
    }
}
