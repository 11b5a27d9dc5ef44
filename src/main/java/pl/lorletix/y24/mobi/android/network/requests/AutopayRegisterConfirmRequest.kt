/*
 * Turns an AutopayProfile into a Record2 to confirm registration: createProtobufObject sets the
 * header from HeaderProvider, then copies each profile field through its own setter.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.ProtobufRequest
import app.wire.Record2
import app.network.serverconf.DebugConfig
import com.google.protobuf.nano.MessageNano
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayProfile

class AutopayRegisterConfirmRequest(val profile: AutopayProfile) : ProtobufRequest() {
    override val serverConf = DebugConfig()
    override suspend fun createProtobufObject(): MessageNano {
        return Record2().apply {
            meta = HeaderProvider.getHeader()
            setTitle(profile.email)
            detail = profile.phone
            setLabel(profile.authConfirmCode)
            setNumber(profile.authConfirmId)
            setPriority(profile.type)
            // The four consent flags map to setEnabled, setVisible, setLocked and setPinned in
            // this fixed order, so swapping two of these lines would swap which consent each field
            // carries.
            setEnabled(profile.generalRegulationAgree)
            setVisible(profile.marketingRegulationAgree)
            setLocked(profile.marketingRegulationPartnerAgree)
            setPinned(profile.personalDataStatementConsent)
        }
    }
}
