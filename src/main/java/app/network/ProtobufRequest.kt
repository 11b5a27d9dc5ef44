/*
 * Base class for requests sent as nano protobuf messages. A subclass names its server
 * configuration and builds the message, which may suspend or throw NoTokenException. Timeouts
 * start at 0 and the response flag at true. The class is Serializable, so subclass fields must be
 * serializable too.
 */
package app.network

import java.io.Serializable

import com.google.protobuf.nano.MessageNano

import pl.lorletix.y24.mobi.android.network.models.NoTokenException

import app.network.serverconf.AbstractServerConf

abstract class ProtobufRequest : Serializable {
    var connectionTimeout: Int = 0
    var readTimeout: Int = 0
    var response: Boolean = true

    abstract val serverConf: AbstractServerConf

    @Throws(NoTokenException::class)
    abstract suspend fun createProtobufObject(): MessageNano

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("ProtobufRequest{")
        sb.append("communicationType=")
        sb.append(", readTimeout=")
        sb.append(this.readTimeout)
        sb.append(", connectionTimeout=")
        sb.append(this.connectionTimeout)
        sb.append(", response=")
        sb.append(this.response)
        sb.append(", serverConf=")
        // Only the configuration's class name is printed, not its contents.
        val serverConf: AbstractServerConf = serverConf
        val simpleName = serverConf.javaClass.simpleName
        sb.append(simpleName)
        sb.append('}')
        return sb.toString()
    }
}
