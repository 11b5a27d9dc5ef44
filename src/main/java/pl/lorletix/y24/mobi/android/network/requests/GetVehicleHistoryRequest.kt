/*
 * Wraps a vehicle id in a LongValueMessage, with a header from HeaderProvider as its child, for
 * the vehicle history call.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.serverconf.DebugConfig
import app.network.ProtobufRequest
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import pl.lorletix.y24.mobi.android.network.models.NoTokenException
import app.wire.LongValueMessage

/**
 * Input: LongValueMessage with vehicle id.
 */
class GetVehicleHistoryRequest(val vehicleId: Long) : ProtobufRequest() {
    override val serverConf = DebugConfig()

    @Throws(NoTokenException::class)
    override suspend fun createProtobufObject() = LongValueMessage().also {
        // Declared to throw NoTokenException, which escapes createProtobufObject, so no message is
        // built.
        it.child = HeaderProvider.getHeader()
        it.setValue(vehicleId)
    }
}
