package pl.lorletix.y24.mobi.android.network.requests

import config.DebugConfig
import app.network.ProtobufRequest
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import app.wire.LabeledEnvelope
import protobuf.ProtobufObject

/**
 * Registers a vehicle from the scanned aztec content; the header rides in meta.
 */
class AddVehicleRequest(val aztec: String) : ProtobufRequest() {
    override val serverConf: DebugConfig = DebugConfig()

    override suspend fun createProtobufObject(): (ProtobufObject) =
        LabeledEnvelope().also {
            it.meta = HeaderProvider.getHeader()
            // The aztec string is passed through unchanged as the label.
            it.setLabel(aztec)
        }
}
