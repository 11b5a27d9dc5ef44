/*
 * Renaming NONE or ACTIVE changes the names the server's value must match.
 */
package pl.lorletix.y24.mobi.android.network.models.autopay

/** Whether the user has an Autopay profile; the server sends the constant's name. */
enum class AutopayProfileStatus {
    NONE,
    ACTIVE
}
