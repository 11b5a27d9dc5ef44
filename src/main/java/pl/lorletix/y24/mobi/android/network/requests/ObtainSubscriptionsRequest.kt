package pl.lorletix.y24.mobi.android.network.requests

import config.DebugConfig
import app.network.ProtobufRequest
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import pl.lorletix.y24.mobi.android.network.models.NoTokenException
import wire.SubscriptionsMessage

/**
 * Input: SubscriptionsMessage with the request header
 */
class ObtainSubscriptionsRequest: ProtobufRequest() {

    override val serverConf: DebugConfig = DebugConfig()

    /**
     * HeaderProvider.getHeader() throws NoTokenException when no token is held, so this request
     * needs a logged-in session.
     */
    @Throws(NoTokenException::class)
    override suspend fun createProtobufObject() = SubscriptionsMessage().also {
        // Only the header is sent; the token in it selects whose subscriptions come back.
        it.child = HeaderProvider.getHeader()
    }
}
