package pl.lorletix.y24.mobi.android.network.requests

import app.network.ProtobufRequest
import app.wire.Record2
import config.DebugConfig
import proto.Message
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayProfile

/**
 * Consent flags map onto generic boolean slots by position, so swapping any assignment silently
 * changes which agreement the server records.
 */
class AutopayRegisterConfirmRequest(val profile: AutopayProfile) : ProtobufRequest() {
    override val serverConf = DebugConfig()
    override suspend fun createProtobufObject(): Message {
        return Record2().apply {
            meta = HeaderProvider.getHeader()
            title = profile.email
            detail = profile.phone
            label = profile.authConfirmCode
            number = profile.authConfirmId
            priority = profile.type
            enabled = profile.generalRegulationAgree
            visible = profile.marketingRegulationAgree
            // Partner marketing consent goes into locked, not a consent-named field.
            locked= profile.marketingRegulationPartnerAgree
            pinned = profile.personalDataStatementConsent
        }
    }
}
