/*
 * Sends a ContainerMessage that holds only the header to obtain subscriptions, with the same body
 * as the last-position request.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.serverconf.DebugConfig
import app.network.ProtobufRequest
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import pl.lorletix.y24.mobi.android.network.models.NoTokenException
import app.wire.ContainerMessage

/**
 * Input: SubscriptionsMessage with the request header
 */
class ObtainSubscriptionsRequest: ProtobufRequest() {

    override val serverConf: DebugConfig = DebugConfig()

    @Throws(NoTokenException::class)
    override suspend fun createProtobufObject() = ContainerMessage().also {
        // HeaderProvider.getHeader is declared to throw NoTokenException, which this method lets
        // propagate.
        it.child = HeaderProvider.getHeader()
    }
}
