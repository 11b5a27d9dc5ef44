/*
 * Requests the vehicle list with a ContainerMessage that holds only the HeaderProvider header.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.serverconf.DebugConfig
import app.network.ProtobufRequest
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import pl.lorletix.y24.mobi.android.network.models.NoTokenException
import app.wire.ContainerMessage

/**
 * Input: ContainerMessage
 */
class ObtainVehiclesRequest: ProtobufRequest() {
    override val serverConf: DebugConfig = DebugConfig()

    @Throws(NoTokenException::class)
    override suspend fun createProtobufObject() = ContainerMessage().also {
        // Any NoTokenException thrown here leaves createProtobufObject without producing a
        // message.
        it.child = HeaderProvider.getHeader()
    }
}
