/*
 * Builds the message that begins a payment: createProtobufObject returns a Stamped whose item is
 * the header from HeaderProvider.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.ProtobufRequest
import app.wire.Stamped
import app.network.serverconf.DebugConfig
import com.google.protobuf.nano.MessageNano
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider

class BeginPaymentRequest(val subscriptionPurchaseId: Long) : ProtobufRequest() {
    override val serverConf = DebugConfig()
    override suspend fun createProtobufObject(): MessageNano {
        return Stamped().apply {
            item = HeaderProvider.getHeader()
            // setTimestamp receives the subscription purchase id rather than a time, and the Long
            // is passed through unchanged.
            setTimestamp(subscriptionPurchaseId)
        }
    }
}
