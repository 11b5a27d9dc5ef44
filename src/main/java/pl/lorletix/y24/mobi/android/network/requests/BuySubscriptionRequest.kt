package pl.lorletix.y24.mobi.android.network.requests

import app.network.ProtobufRequest
import app.wire.Settings2
import config.DebugConfig
import proto.Message
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider

class BuySubscriptionRequest(
    val deviceNumber: String,
    val subscriptionPlanId: Int,
    val invoice: Boolean,
    val name: String,
    val street: String,
    val city: String,
    val postCode: String,
    val email: String,
    val phoneNumber: String,
    val nip: String?
) : ProtobufRequest() {
    override suspend fun createProtobufObject(): Message {
        return Settings2().apply {
            item = HeaderProvider.getHeader()
            name = deviceNumber
            priority = subscriptionPlanId
            active = invoice
            // The qualified name is needed because Settings2 has its own name field, which already
            // receives deviceNumber.
            host = this@BuySubscriptionRequest.name
            path = street
            query = city
            fragment = postCode
            agent = email
            locale = phoneNumber
            // A null nip leaves region unset rather than sending an empty value.
            nip?.let { region = it }
        }
    }

    override val serverConf = DebugConfig()
}
