/*
 * Sends one request per call over a fresh TCP socket, plain or SSL as serverConf decides, and
 * wraps the reply in a NetworkResponse. serverConf serializes the request, then reads the reply
 * after the bytes are written and flushed, and ResponseDecoder turns the reply into an object. A
 * missing token, an unconnected socket or a server exception reply leaves the typed response null,
 * and any other exception propagates to the caller.
 */
package app.socket

import crash.reporting.Analytics
import app.network.serverconf.AbstractServerConf
import app.ui.Logger
import app.network.MessageType
import app.network.ProtobufRequest
import app.network.ProtobufResponse
import app.network.ResponseDecoder
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.net.InetSocketAddress
import java.net.Socket
import javax.net.ssl.SSLSocketFactory
import pl.lorletix.y24.mobi.android.network.BialysException
import pl.lorletix.y24.mobi.android.network.models.NoTokenException
import pl.lorletix.y24.mobi.android.network.responses.ExceptionResponse

/**
 * Sends a serialized request over a plain or SSL socket and decodes the server's reply.
 */
class SocketCommunication<T : ProtobufRequest, R : ProtobufResponse>(
    private val serverConf: AbstractServerConf
) {
    companion object {
        /**
         * Both values are milliseconds: the connect is limited to 4 s and each blocking read to 20
         * s.
         */
        private const val connectTimeoutMs = 4000
        private const val readTimeoutMs = 20000
    }

    private val logTag = "KotlinNetwork"
    private val logger = Logger(logTag)

    suspend fun sendRequest(request: T): NetworkResponse<T, R> {
        // The message type comes from the request's runtime class and is used only in log lines.
        val messageType = MessageType.Companion.fromRequestClass(request::class.java)
        val requestBytes = try {
            // Serializing happens before any socket exists, so a missing token returns early
            // without opening a connection.
            serverConf.prepareDataToSend(request)
        } catch (e: NoTokenException) {
            logger.error("onError: $e, request: $messageType")
            return NetworkResponse(request, null)
        }

        val address = InetSocketAddress(serverConf.url, serverConf.port)
        // The socket is created unconnected so that its timeouts can be set before connect.
        val socket = (if (serverConf.useSsl()) {
            SSLSocketFactory.getDefault().createSocket()
        } else {
            Socket()
        })
        try {
            socket.apply {
                // Setting soTimeout before connecting makes it govern every read inside
                // readResponse.
                soTimeout = readTimeoutMs
                connect(address, connectTimeoutMs)
            }
            if (!socket.isConnected) {
                return NetworkResponse(request, null)
            }
            val inputStream = DataInputStream(BufferedInputStream(socket.getInputStream()))
            val outputStream = BufferedOutputStream(socket.getOutputStream())

            outputStream.write(requestBytes)
            // Without the flush, buffered request bytes could stay unsent while readResponse
            // blocks waiting for a reply.
            outputStream.flush()

            val reply: AbstractServerConf.Response = serverConf.readResponse(inputStream)
            val responseType: MessageType = reply.messageType
            val responseBytes: ByteArray = reply.bytes
            val response = ResponseDecoder.INSTANCE.decode(responseType, responseBytes)

            return try {
                // A server exception reply goes in the third argument, so callers can see it while
                // the typed response stays null; it is also reported to Analytics.
                if (response is ExceptionResponse) {
                    logger.error("onError: $response for request: $messageType")
                    Analytics.instance.logException(BialysException("$response dla $messageType}"))
                    NetworkResponse<T, R>(request, null, response)
                } else {
                    logger.info("onSuccess: response ${(response as? R)?.javaClass?.simpleName} request: $messageType")
                    NetworkResponse(request, response as? R)
                }
            } catch (e: ClassCastException) {
                logger.error("onErrorClassCast: response ${(response as? R)?.javaClass?.simpleName} request: $messageType")
                NetworkResponse(request, null, response)
            }
        } finally {
            // Runs on every path, including early returns and thrown exceptions.
            socket.close()
        }
    }
}
