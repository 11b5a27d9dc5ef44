/*
 * Builds a protobuf container that holds only the shared header as its item, and sends it with a
 * debug server configuration.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.serverconf.DebugConfig
import app.network.ProtobufRequest
import app.wire.Container
import com.google.protobuf.nano.MessageNano
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider

class GetDeviceSettingsRequest : ProtobufRequest() {
    /**
     * Each request instance creates its own DebugConfig rather than sharing one instance across
     * requests.
     */
    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): MessageNano {
        return Container().apply {
            item = HeaderProvider.getHeader()
        }
    }

}
