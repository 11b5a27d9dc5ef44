package pl.lorletix.y24.mobi.android.network.requests

import app.network.ProtobufRequest
import app.wire.Wrapper
import config.DebugConfig
import proto.Message
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider

/**
 * Sends only the header, so login depends entirely on what HeaderProvider supplies.
 */
class AutopayLoginRequest() : ProtobufRequest() {
    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): Message {
        return Wrapper().apply {
            item = HeaderProvider.getHeader()
        }
    }
}
