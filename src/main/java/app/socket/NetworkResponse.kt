package app.socket

import app.network.ProtobufRequest
import app.network.ProtobufResponse

/**
 * One request's outcome: its reply, or the server's error reply, or neither when nothing usable
 * came back.
 */
data class NetworkResponse<T : ProtobufRequest, R : ProtobufResponse>(
    val request: T,
    val response: R?,
    val error: ProtobufResponse? = null
)
