/*
 * Asks for the last position by sending a ContainerMessage whose only content set here is the
 * header from HeaderProvider.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.serverconf.DebugConfig
import app.network.ProtobufRequest
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import pl.lorletix.y24.mobi.android.network.models.NoTokenException
import app.wire.ContainerMessage

/**
 * Input: LastPositionMessage with the request header
 */
class ObtainLastPositionRequest : ProtobufRequest() {
    override val serverConf: DebugConfig = DebugConfig()

    @Throws(NoTokenException::class)
    override suspend fun createProtobufObject() = ContainerMessage().also {
        // A NoTokenException from the header lookup is not caught here and reaches the caller.
        it.child = HeaderProvider.getHeader()
    }
}
