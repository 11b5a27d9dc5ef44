/*
 * Builds the Autopay connect message from the current request header, the phone pair, and the
 * confirmation id and code, and names DebugConfig as its server configuration.
 */
package app.autopay

import app.network.ProtobufRequest
import app.network.serverconf.DebugConfig
import app.wire.AutopayConnectMessage
import app.wire.StringPair
import com.google.protobuf.nano.MessageNano
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider

/**
 * Links an existing Autopay profile with the SMS code that the profile check sent out.
 */
class AutopayConnectRequest(
    private val authConfirmId: Long,
    private val authConfirmCode: String,
    private val phone: StringPair
) : ProtobufRequest() {
    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): MessageNano {
        return AutopayConnectMessage().apply {
            header = HeaderProvider.getHeader()
            // Qualified so the request's phone is copied; a bare phone would refer to the
            // message's own field.
            phone = this@AutopayConnectRequest.phone
            // The setters also set presence bits, so the id and code are written even when they
            // hold 0 or no text.
            setAuthConfirmId(authConfirmId)
            setCode(authConfirmCode)
        }
    }
}
