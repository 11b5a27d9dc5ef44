/*
 * PERSON is the only kind and carries the integer 1.
 */
package pl.lorletix.y24.mobi.android.network.models.autopay

/** The kind of Autopay account being registered. */
enum class AutopayAccountType(val value: Int) {
    PERSON(1)
}
