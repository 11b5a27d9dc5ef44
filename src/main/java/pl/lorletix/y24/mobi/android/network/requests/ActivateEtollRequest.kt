/*
 * Wraps one device number with the shared header into a protobuf envelope for the ProtobufRequest
 * base, using a DebugConfig server setting.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.serverconf.DebugConfig
import app.network.ProtobufRequest
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import app.wire.Envelope
import com.google.protobuf.nano.MessageNano

class ActivateEtollRequest(
    val deviceNumber: String
) : ProtobufRequest() {

    override val serverConf: DebugConfig = DebugConfig()

    override suspend fun createProtobufObject(): (MessageNano) = Envelope().also { proto ->
        proto.body = HeaderProvider.getHeader()

        // The header here goes into body, not into a header field as in the statements request.
        proto.setText(deviceNumber)
    }
}
