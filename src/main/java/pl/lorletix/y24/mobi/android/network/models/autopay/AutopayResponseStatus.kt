/*
 * AutopayResponseStatus(code) searches by value: 2 gives ERROR, while 7 or any other unlisted code
 * gives UNKNOWN.
 */
package pl.lorletix.y24.mobi.android.network.models.autopay

/** The status of an Autopay reply; unknown codes read as UNKNOWN. */
enum class AutopayResponseStatus(val value: Int) {
    UNKNOWN(0),
    SUCCESS(1),
    ERROR(2);

    companion object {
        operator fun invoke(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
