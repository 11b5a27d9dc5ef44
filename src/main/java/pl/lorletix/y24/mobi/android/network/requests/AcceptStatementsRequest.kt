/*
 * Builds the protobuf message that reports which statements the user accepted, adding the shared
 * header, and gives it to the ProtobufRequest base together with a DebugConfig server setting.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.serverconf.DebugConfig
import app.network.ProtobufRequest
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import pl.lorletix.y24.mobi.android.network.models.Statement
import app.wire.StatementsEnvelope
import com.google.protobuf.nano.MessageNano

class AcceptStatementsRequest(val terms: List<Statement>) : ProtobufRequest() {

    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): (MessageNano) {
        return StatementsEnvelope().also {
            it.header = HeaderProvider.getHeader()
            // Each statement's value is converted with toInt and kept in list order, so an empty
            // list sends an empty array.
            it.values = terms.map { statement -> statement.value.toInt() }.toIntArray()
        }
    }
}
