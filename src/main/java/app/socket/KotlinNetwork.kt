/*
 * Sends a protobuf request over a new SocketCommunication built from the request's serverConf. It
 * returns either the raw NetworkResponse or just its response cast to the caller's type.
 */
package app.socket

import app.network.ProtobufRequest
import app.network.ProtobufResponse
import app.ui.DefaultLogger
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object KotlinNetwork {

    /**
     * Send protobuf request that expects response to be given
     */
    suspend fun <R : ProtobufResponse> send(request: ProtobufRequest): R? {
        return withContext(Dispatchers.IO) {
            // The safe cast gives null when the result is null, carries no response, or holds a
            // response of another class.
            sendRequest<ProtobufRequest, R>(request)?.response as? R
        }
    }

    /**
     * Send protobuf request that you need raw NetworkResponse object from
     */
    suspend fun <T : ProtobufRequest, R : ProtobufResponse> sendRequest(request: T): NetworkResponse<T, R>? {
        val communication = SocketCommunication<T, R>(request.serverConf)

        return try {
            DefaultLogger.instance.debug("KotlinNetwork - sending: ${request.javaClass.simpleName}")
            communication.sendRequest(request)
        } catch (e: IOException) {
            DefaultLogger.instance.error("KotlinNetwork - request failed: ${request.javaClass.simpleName}, cause: $e")
            // An IOException is logged and returned as a NetworkResponse built with null instead
            // of being thrown; other exceptions reach the caller.
            NetworkResponse(request, null)
        }
    }
}
