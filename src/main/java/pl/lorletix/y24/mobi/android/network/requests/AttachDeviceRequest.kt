/*
 * Packs a device number, PIN, phone number and email with the shared header into one protobuf
 * message for the ProtobufRequest base, using a DebugConfig server setting.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.serverconf.DebugConfig
import app.network.ProtobufRequest
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import app.wire.DetailMessage
import com.google.protobuf.nano.MessageNano

class AttachDeviceRequest(
    val deviceNumber: String,
    val pinCode: Int,
    val phoneNumber: String,
    val email: String
) : ProtobufRequest() {

    override val serverConf: DebugConfig = DebugConfig()

    override suspend fun createProtobufObject(): (MessageNano) {
        return DetailMessage().also { obj ->
            obj.child = HeaderProvider.getHeader()
            obj.setName(deviceNumber)
            // The PIN travels as an Int, so leading zeros in a typed PIN such as 0042 arrive as
            // 42.
            obj.setCount(pinCode)
            obj.setLabel(phoneNumber)
            obj.setNote(email)
        }
    }
}
