/*
 * Builds a subscription purchase message: createProtobufObject sets the header, then maps the
 * device number, plan id, invoice flag, billing address and contact fields onto Settings2 setters,
 * one per parameter.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.ProtobufRequest
import app.wire.Settings2
import app.network.serverconf.DebugConfig
import com.google.protobuf.nano.MessageNano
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
    override suspend fun createProtobufObject(): MessageNano {
        return Settings2().apply {
            item = HeaderProvider.getHeader()
            setName(deviceNumber)
            setPriority(subscriptionPlanId)
            setActive(invoice)
            // The name is qualified so that it reads this request's name even if Settings2 has its
            // own name member, which would win inside apply.
            setHost(this@BuySubscriptionRequest.name)
            setPath(street)
            setQuery(city)
            setFragment(postCode)
            setAgent(email)
            setLocale(phoneNumber)
            // setRegion is called only when nip is non-null, so a null nip leaves that field
            // unset.
            nip?.let { setRegion(it) }
        }
    }

    override val serverConf = DebugConfig()
}
