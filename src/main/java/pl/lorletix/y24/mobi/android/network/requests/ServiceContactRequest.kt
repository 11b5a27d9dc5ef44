/*
 * Packs a contact message into a ContainerMessage2 body: the shared header from HeaderProvider
 * goes in detail, and the email, phone number and content are written to the name, code and tag
 * fields respectively.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.ProtobufRequest
import app.network.serverconf.DebugConfig
import com.google.protobuf.nano.MessageNano
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import app.wire.ContainerMessage2

class ServiceContactRequest(
    private val email: String,
    private val phoneNumber: String,
    private val content: String
) : ProtobufRequest() {
    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): MessageNano {
        return ContainerMessage2().apply {
            detail = HeaderProvider.getHeader()
            setName(email)
            setCode(phoneNumber)
            setTag(content)
        }
    }
}
