/*
 * Builds a protobuf key-value message from the shared header, an email and a phone number, and
 * sends it with a debug server configuration.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.serverconf.DebugConfig
import app.network.ProtobufRequest
import com.google.protobuf.nano.MessageNano
import app.wire.Property
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider

class EditSubscriptionDataRequest(
    val email: String,
    val phoneNumber: String
) : ProtobufRequest() {
    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): MessageNano {
        return Property().apply {
            meta = HeaderProvider.getHeader()
            // The email becomes the key and the phone number the value; neither string is
            // validated before it is set.
            setKey(email)
            setValue(phoneNumber)
        }
    }
}
