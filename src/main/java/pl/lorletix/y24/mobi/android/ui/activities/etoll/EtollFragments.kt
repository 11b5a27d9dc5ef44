/*
 * Aliases EtollScreen and adds a setter for the view model's deviceNumber.
 */
package pl.lorletix.y24.mobi.android.ui.activities.etoll

/** EtollActivity's name for the e-toll screens. */
typealias EtollFragments = EtollScreen

fun EtollFragmentViewModel.setDeviceNumber(number: String) {
    deviceNumber = number
}
