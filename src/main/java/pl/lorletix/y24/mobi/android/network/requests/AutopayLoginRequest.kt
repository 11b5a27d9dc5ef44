/*
 * Builds a header-only login message: createProtobufObject returns a Wrapper whose item is the
 * header from HeaderProvider and sets no other field.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.ProtobufRequest
import app.wire.Wrapper
import app.network.serverconf.DebugConfig
import com.google.protobuf.nano.MessageNano
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider

class AutopayLoginRequest() : ProtobufRequest() {
    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): MessageNano {
        return Wrapper().apply {
            item = HeaderProvider.getHeader()
        }
    }
}
