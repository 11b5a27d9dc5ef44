/*
 * Builds a ShareLocationMessage body from a Coordinates value: the shared header from
 * HeaderProvider is attached and the coordinates are converted to the wire position by
 * GpsPositionKt.toProto.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.ProtobufRequest
import app.network.serverconf.DebugConfig
import com.google.protobuf.nano.MessageNano
import pl.lorletix.y24.mobi.android.network.models.Coordinates
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import pl.lorletix.y24.mobi.android.network.models.GpsPositionKt
import app.wire.ShareLocationMessage

class ShareLocationRequest(val location: Coordinates) : ProtobufRequest() {
    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): MessageNano {
        return ShareLocationMessage().apply {
            header = HeaderProvider.getHeader()
            // The conversion runs on every call, always from the location fixed at construction.
            position = GpsPositionKt.toProto(location)
        }
    }
}
