/*
 * Builds a protobuf interval message that carries the shared header and fixed bounds, and sends it
 * with a debug server configuration.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.serverconf.DebugConfig
import app.network.ProtobufRequest
import app.wire.Interval
import com.google.protobuf.nano.MessageNano
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider

class GetCouponsRequest : ProtobufRequest() {

    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): MessageNano {
        return Interval().apply {
            meta = HeaderProvider.getHeader()
            // Both bounds are constants, end 0 and start -1, so every request sends the same
            // interval whoever calls it.
            setEndTime(0L)
            setStartTime(-1L)
        }
    }
}
