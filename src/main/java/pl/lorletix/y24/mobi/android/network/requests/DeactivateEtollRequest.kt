package pl.lorletix.y24.mobi.android.network.requests

import config.DebugConfig
import app.network.ProtobufRequest
import proto.Message
import app.wire.NamedMessage
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider

class DeactivateEtollRequest(
    val deviceNumber: String
) : ProtobufRequest() {
    override val serverConf = DebugConfig()

    /**
     * Builds a NamedMessage whose text is the device number and whose child is the shared request
     * header.
     */
    override suspend fun createProtobufObject(): Message {
        return NamedMessage().apply {
            child = HeaderProvider.getHeader()
            setText(deviceNumber)
        }
    }
}
