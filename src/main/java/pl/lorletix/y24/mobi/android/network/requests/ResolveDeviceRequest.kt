package pl.lorletix.y24.mobi.android.network.requests

import app.network.ProtobufRequest
import config.DebugConfig
import protobuf.ProtobufObject
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import app.wire.LabeledItem

/**
 * Sends the device number as the label of a LabeledItem, after the shared header, to resolve that
 * device.
 */
class ResolveDeviceRequest(
    val deviceNumber: String
) : ProtobufRequest() {
    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): ProtobufObject {
        return LabeledItem().apply {
            item = HeaderProvider.getHeader()
            setLabel(deviceNumber)
        }
    }
}
