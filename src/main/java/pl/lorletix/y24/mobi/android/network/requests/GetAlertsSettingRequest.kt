package pl.lorletix.y24.mobi.android.network.requests

import config.DebugConfig
import app.network.ProtobufRequest
import app.wire.Header
import proto.Message
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider

class GetAlertsSettingRequest : ProtobufRequest() {
    override val serverConf = DebugConfig()

    /**
     * This request carries no parameters; the message holds only the shared header.
     */
    override suspend fun createProtobufObject(): Message {
        return Header().apply {
            meta = HeaderProvider.getHeader()
        }
    }

}
