package pl.lorletix.y24.mobi.android.network.requests

import config.DebugConfig
import app.network.ProtobufRequest
import app.wire.Container
import proto.Message
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider

class GetDeviceSettingsRequest : ProtobufRequest() {
    override val serverConf = DebugConfig()

    /**
     * Carries no parameters; the container item is only the shared request header.
     */
    override suspend fun createProtobufObject(): Message {
        return Container().apply {
            item = HeaderProvider.getHeader()
        }
    }

}
