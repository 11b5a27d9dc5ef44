/*
 * Sends raw history bytes for parsing as a Chunk, with the header as its child, the vehicle id as
 * its value and the byte array as its data.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.serverconf.DebugConfig
import app.network.ProtobufRequest
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import pl.lorletix.y24.mobi.android.network.models.NoTokenException
import app.wire.Chunk

/**
 * Chunk Message contains history data
 */
class ParseVehicleHistoryRequest(val vehicleId: Long, val data: ByteArray): ProtobufRequest() {
    override val serverConf: DebugConfig = DebugConfig()

    @Throws(NoTokenException::class)
    override suspend fun createProtobufObject() = Chunk().also {
        it.child = HeaderProvider.getHeader()
        it.setValue(vehicleId)
        // The data goes through without size checks, so an empty array is accepted here.
        it.setData(data)
    }
}
