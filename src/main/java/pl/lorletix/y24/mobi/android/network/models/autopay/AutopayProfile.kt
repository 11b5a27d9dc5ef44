/*
 * Holds the user's autopay registration data in a mutable data class whose defaults describe an
 * empty person profile with no consents given and no confirmation code.
 */
package pl.lorletix.y24.mobi.android.network.models.autopay

import app.wire.StringPair

data class AutopayProfile(
    var email: String = "",
    var phone: StringPair = StringPair(),
    var authConfirmId: Long = 0,
    var authConfirmCode: String = "",
    var type: Int = AutopayAccountType.PERSON.value,
    var generalRegulationAgree: Boolean = false,
    var marketingRegulationAgree: Boolean = false,
    var marketingRegulationPartnerAgree: Boolean = false,
    var personalDataStatementConsent: Boolean = false
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var profileStatus: AutopayProfileStatus = AutopayProfileStatus.NONE
    /**
     * Rebuilt on every read: left "48" and right "600" give "+48 600".
     */
    val phoneNumberString get() = "+" + phone.left + " " + phone.right
}
