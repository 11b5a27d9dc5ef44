/*
 * Builds the Aztec license query: createProtobufObject returns a Holder that holds only the header
 * from HeaderProvider, so the request takes no arguments.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.ProtobufRequest
import app.wire.Holder
import app.network.serverconf.DebugConfig
import com.google.protobuf.nano.MessageNano
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider

class AztecLicenseRequest : ProtobufRequest() {
    override val serverConf = DebugConfig()
    override suspend fun createProtobufObject(): MessageNano {
        return Holder().apply { item = HeaderProvider.getHeader() }
    }
}
