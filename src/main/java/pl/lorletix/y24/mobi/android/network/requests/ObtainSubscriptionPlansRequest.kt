/*
 * Builds the subscription plans request, a NamedMessage carrying a HeaderProvider header and the
 * device number as its text.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.serverconf.DebugConfig
import app.network.ProtobufRequest
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import pl.lorletix.y24.mobi.android.network.models.NoTokenException
import app.wire.NamedMessage

/**
 * Input: NamedMessage with device number
 */
class ObtainSubscriptionPlansRequest(val deviceNumber: String) : ProtobufRequest() {

    override val serverConf: DebugConfig = DebugConfig()

    @Throws(NoTokenException::class)
    override suspend fun createProtobufObject() = NamedMessage().also {
        it.child = HeaderProvider.getHeader()
        // The device number is passed as given, and an empty string is not rejected here.
        it.setText(deviceNumber)
    }
}
