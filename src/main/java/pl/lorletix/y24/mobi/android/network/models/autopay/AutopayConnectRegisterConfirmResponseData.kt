/*
 * fromProto copies a LabelEntry's key, value, type and hint into this class unchanged and in the
 * same order.
 */
package pl.lorletix.y24.mobi.android.network.models.autopay

import app.wire.LabelEntry

/** The Autopay entry sent back when a profile is connected or registered. */
data class AutopayConnectRegisterConfirmResponseData(
    val key: String,
    val value: String,
    val type: Int,
    val hint: String
) {
    companion object {
        fun fromProto(proto: LabelEntry) = AutopayConnectRegisterConfirmResponseData(proto.key, proto.value, proto.type, proto.hint)
    }
}
