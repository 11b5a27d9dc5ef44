package pl.lorletix.y24.mobi.android.network.requests

import app.network.ProtobufRequest
import config.DebugConfig
import protobuf.ProtobufObject
import pl.lorletix.y24.mobi.android.models.UserAgent
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import app.wire.CaptionedEnvelope

class StartAppRequest : ProtobufRequest() {
    override val serverConf = DebugConfig()

    /**
     * The user agent is generated anew on each call and sent as JSON text in the envelope content.
     */
    override suspend fun createProtobufObject(): ProtobufObject {
        return CaptionedEnvelope().apply {
            header = HeaderProvider.getHeader()
            setContent(UserAgent.generate().toJson())
        }
    }
}
