/*
 * Builds the profile check message: createProtobufObject packs a header from HeaderProvider, the
 * email as text and the phone pair as body into one Envelope2.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.ProtobufRequest
import app.wire.Envelope2
import app.wire.StringPair
import app.network.serverconf.DebugConfig
import com.google.protobuf.nano.MessageNano
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider

class AutopayCheckProfileRequest(val email: String, val phone: StringPair) :
    ProtobufRequest() {
    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): MessageNano {
        return Envelope2().apply {
            // getHeader runs on every call to createProtobufObject, not once per request object.
            header = HeaderProvider.getHeader()
            text = email
            body = phone

        }
    }
}
