/*
 * Builds the protobuf body that sends fcmToken: a NamedItem holding the shared header from
 * HeaderProvider as its item and the token as its label, with DebugConfig as server configuration.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.ProtobufRequest
import app.network.serverconf.DebugConfig
import com.google.protobuf.nano.MessageNano
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import app.wire.NamedItem

class SaveUserInfoRequest(
    val fcmToken: String
) : ProtobufRequest() {
    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): MessageNano {
        return NamedItem().apply {
            item = HeaderProvider.getHeader()
            setLabel(fcmToken)
        }
    }
}
