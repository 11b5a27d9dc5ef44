/*
 * Puts a scanned aztec string and the shared header into a labeled protobuf envelope for the
 * ProtobufRequest base, with a DebugConfig server setting.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.serverconf.DebugConfig
import app.network.ProtobufRequest
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import app.wire.LabeledEnvelope
import com.google.protobuf.nano.MessageNano

class AddVehicleRequest(val aztec: String) : ProtobufRequest() {
    override val serverConf: DebugConfig = DebugConfig()

    override suspend fun createProtobufObject(): (MessageNano) =
        LabeledEnvelope().also {
            it.meta = HeaderProvider.getHeader()
            // The aztec string is set unchanged, with no parsing or checking at this point.
            it.setLabel(aztec)
        }
}
