package pl.lorletix.y24.mobi.android.network.requests

import config.DebugConfig
import app.network.ProtobufRequest
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import pl.lorletix.y24.mobi.android.network.models.NoTokenException
import wire.SubscriptionPlansMessage

/**
 * Input: SubscriptionPlansMessage with device number
 */
class ObtainSubscriptionPlansRequest(val deviceNumber: String) : ProtobufRequest() {

    override val serverConf: DebugConfig = DebugConfig()

    /**
     * HeaderProvider.getHeader() throws NoTokenException without a token, so plans can only be
     * fetched after login.
     */
    @Throws(NoTokenException::class)
    override suspend fun createProtobufObject() = SubscriptionPlansMessage().also {
        it.child = HeaderProvider.getHeader()
        // The device number is passed through as given, with no check for an empty string.
        it.setValue(deviceNumber)
    }
}
