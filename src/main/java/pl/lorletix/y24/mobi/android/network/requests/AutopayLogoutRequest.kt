/*
 * Builds a logout message: createProtobufObject returns a Notice2 that carries the header from
 * HeaderProvider as meta and the token given at construction as its text.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.ProtobufRequest
import app.wire.Notice2
import app.network.serverconf.DebugConfig
import com.google.protobuf.nano.MessageNano
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider

class AutopayLogoutRequest(val token : String) :  ProtobufRequest() {
    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): MessageNano {
        return Notice2().apply {
            meta = HeaderProvider.getHeader()
            setText(token)
        }
    }
}
