/*
 * Builds a protobuf message that carries the shared header as its child and the device number as
 * its text, and sends it with a debug server configuration.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.serverconf.DebugConfig
import app.network.ProtobufRequest
import com.google.protobuf.nano.MessageNano
import app.wire.NamedMessage
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider

class DeactivateEtollRequest(
    val deviceNumber: String
) : ProtobufRequest() {
    override val serverConf = DebugConfig()

    /**
     * Each call creates a new NamedMessage; the device number goes in unchanged, with no check
     * here for empty values.
     */
    override suspend fun createProtobufObject(): MessageNano {
        return NamedMessage().apply {
            child = HeaderProvider.getHeader()
            setText(deviceNumber)
        }
    }
}
