/*
 * Builds the startup request body, which takes no arguments: the shared header goes in body, and
 * the caption holds a UserAgent generated on each call and serialised to JSON.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.ProtobufRequest
import app.network.serverconf.DebugConfig
import com.google.protobuf.nano.MessageNano
import pl.lorletix.y24.mobi.android.models.UserAgent
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import app.wire.CaptionedEnvelope

class StartAppRequest : ProtobufRequest() {
    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): MessageNano {
        return CaptionedEnvelope().apply {
            body = HeaderProvider.getHeader()
            setCaption(UserAgent.generate().toJson())
        }
    }
}
