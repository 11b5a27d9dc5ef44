/*
 * Builds the protobuf body for resolving a device number: a LabeledItem whose item is the shared
 * header from HeaderProvider and whose label is deviceNumber, sent with DebugConfig as its server
 * configuration.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.ProtobufRequest
import app.network.serverconf.DebugConfig
import com.google.protobuf.nano.MessageNano
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import app.wire.LabeledItem

class ResolveDeviceRequest(
    val deviceNumber: String
) : ProtobufRequest() {
    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): MessageNano {
        return LabeledItem().apply {
            item = HeaderProvider.getHeader()
            setLabel(deviceNumber)
        }
    }
}
