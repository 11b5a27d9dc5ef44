/*
 * fromProto copies twelve ContactInfo fields into this class by position, with isEnabled becoming
 * enabled, so the constructor order and the argument order must change together.
 */
package pl.lorletix.y24.mobi.android.network.models.autopay

import app.wire.ContactInfo

/** The Autopay account data sent back on login. */
data class AutopayLoginResponseData(
    val name: String,
    val title: String,
    val description: String,
    val url: String,
    val phone: String,
    val address: String,
    val city: String,
    val region: String,
    val country: String,
    val postalCode: String,
    val notes: String,
    val enabled: Boolean
) {
    companion object {
        /**
         * Adjacent String parameters mean a swapped pair still compiles.
         */
        fun fromProto(proto: ContactInfo) = AutopayLoginResponseData(
            proto.name, proto.title, proto.description, proto.url, proto.phone, proto.address,
            proto.city, proto.region, proto.country, proto.postalCode, proto.notes, proto.isEnabled
        )
    }
}
