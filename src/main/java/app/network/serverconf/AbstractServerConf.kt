/*
 * Frames protobuf requests for one server and parses its replies. `prepareDataToSend` writes a
 * header holding the body length, then the message type in a subclass-defined form, then the
 * encoded body. `readResponse` reads a reply in the same layout. The type of the last request sent
 * is kept in instance state and handed to `readMessageType`. So each `readResponse` must follow a
 * `prepareDataToSend` on the same instance.
 */
package app.network.serverconf

import app.network.MessageType
import app.network.ProtobufRequest
import app.ui.DefaultLogger
import com.google.protobuf.nano.MessageNano
import pl.lorletix.y24.mobi.android.network.models.NoTokenException
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer

abstract class AbstractServerConf  : Serializable {
    abstract val url: String
    abstract val port: Int
    /**
     * Until `prepareDataToSend` has been called once, `readResponse` fails with
     * `UninitializedPropertyAccessException` when it reads this field.
     */
    private lateinit var requestMessageType: MessageType
    abstract fun headerSize(): Int
    @Throws(IOException::class)
    abstract fun writeMessageType(out: DataOutputStream, messageType: MessageType)
    @Throws(IOException::class)
    abstract fun readMessageType(dataInputStream: DataInputStream, messageType: MessageType): MessageType


    open val isEnabled: Boolean = true

    open fun useSsl(): Boolean = false

    @Throws(IOException::class, NoTokenException::class)
    suspend fun prepareDataToSend(request: ProtobufRequest): ByteArray {
        val protobufObj = request.createProtobufObject()
        requestMessageType = MessageType.Companion.fromRequestClass(request.javaClass)
        if (requestMessageType == MessageType.UNKNOWN)
            throw IOException("Cannot send request: Unknown MessageType")
        val bytesMessage = MessageNano.toByteArray(protobufObj)
        // The body size goes as a big-endian int at the front of a `headerSize()`-byte buffer, and
        // any remaining header bytes stay zero. For example, a 300-byte body with `headerSize()` 4
        // gives `00 00 01 2C`. A size below 4 throws `BufferOverflowException`.
        val bytesHeader: ByteArray = ByteBuffer.allocate(headerSize()).putInt(bytesMessage.size).array()
        val bos = ByteArrayOutputStream()
        val out = DataOutputStream(bos)
        out.write(bytesHeader)
        writeMessageType(out, requestMessageType)
        out.write(bytesMessage)
        out.flush()
        out.close()
        return bos.toByteArray()
    }

    @Throws(IOException::class)
    fun readResponse(dataInputStream: DataInputStream): Response {
        val length = dataInputStream.readInt()
        val messageType = readMessageType(dataInputStream, requestMessageType)
        if (messageType == MessageType.UNKNOWN) {
            dataInputStream.close()
            throw IOException("Unknown Message Type")
        }
        // Only lengths from 1 up to 1048575 have their body read. Any other length skips the read
        // and returns an empty array while keeping the received length.
        if (length in 1..1048575) {
            val messageBytes = ByteArray(length)
            dataInputStream.readFully(messageBytes)
            return Response(messageBytes, messageType, length)
        }
        DefaultLogger.instance.error("KotlinNetwork - response emptyBody: $messageType")
        return Response(ByteArray(0), messageType, length)
    }

    /**
     * Being an inner class, each `Response` holds a reference to the configuration that created
     * it.
     */
    inner class Response(val bytes: ByteArray, val messageType: MessageType, private val length: Int)
}
