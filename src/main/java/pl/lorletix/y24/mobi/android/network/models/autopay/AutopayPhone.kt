package pl.lorletix.y24.mobi.android.network.models.autopay

import app.wire.StringPair

/** A phone as the form takes it: the country prefix ("+48") and the number, perhaps grouped by spaces. */
class AutopayPhone(private val prefix: String, private val number: String) {
    /** Left: the prefix's digits; right: the number's digits. */
    fun toProto(): StringPair = StringPair().setLeft(prefix.trim().removePrefix("+")).setRight(number.replace(" ", ""))
}
