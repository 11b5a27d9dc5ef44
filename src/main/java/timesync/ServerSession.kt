/*
 * Estimates the device clock's offset from an NTP server over UDP. connect tries servers in
 * priority order on a daemon thread, and the first reply's offset is stored in a volatile field.
 * serverTime then adds that offset to the local clock on every read.
 */
package timesync

import android.content.Context
import ntp.ServerInfo
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer
import kotlin.concurrent.thread

/**
 * The time as NTP servers give it: connect() asks them (SNTP) in the background and keeps the
 * clock's offset; serverTime is null until one has answered.
 */
object ServerSession {
    @Volatile
    private var offsetMs: Long? = null

    /**
     * Applying the offset to the current local time means one exchange keeps giving server time
     * without further queries.
     */
    val serverTime: Long? get() = offsetMs?.let { System.currentTimeMillis() + it }

    val isConnected: Boolean get() = offsetMs != null

    @JvmOverloads
    fun connect(context: Context, servers: List<ServerInfo>, onConnected: (() -> Unit)? = null) {
        thread(isDaemon = true) {
            // A lower priority value is tried first, and the first server that answers wins.
            for (server in servers.sortedBy { it.priority }) {
                // A timeout, lookup or socket failure yields null and moves on to the next server.
                // If every server fails, the earlier offset stays and onConnected is never called.
                offsetMs = runCatching { queryOffset(server) }.getOrNull() ?: continue
                // This runs on the background thread, not the caller's thread.
                onConnected?.invoke()
                break
            }
        }
    }

    private fun queryOffset(server: ServerInfo): Long = DatagramSocket().use { socket ->
        socket.soTimeout = server.timeoutMs
        // The reply must fill the same 48-byte packet, and its timestamps are read at fixed
        // offsets.
        val request = ByteArray(48).also { it[0] = 0x1B }
        val sentAt = System.currentTimeMillis()
        socket.send(DatagramPacket(request, request.size, InetAddress.getByName(server.host), server.port))
        val reply = DatagramPacket(ByteArray(48), 48)
        socket.receive(reply)
        val receivedAt = System.currentTimeMillis()
        val data = ByteBuffer.wrap(reply.data)
        val serverReceived = ntpMillis(data, 32)
        // Offset is the mean of the two one-way differences. Sent 1000, server received 1600,
        // server sent 1610, received 1050: ((1600-1000)+(1610-1050))/2 = 580 ms.
        val serverSent = ntpMillis(data, 40)
        ((serverReceived - sentAt) + (serverSent - receivedAt)) / 2
    }

    private fun ntpMillis(data: ByteBuffer, at: Int): Long {
        // Both words are read as unsigned 32-bit values, so seconds past 2^31 don't go negative.
        val seconds = data.getInt(at).toLong() and 0xFFFFFFFFL
        val fraction = data.getInt(at + 4).toLong() and 0xFFFFFFFFL
        // The fraction counts units of 2^-32 seconds, so multiplying by 1000 before dividing by
        // 2^32 keeps millisecond precision.
        return (seconds - 2_208_988_800L) * 1000 + fraction * 1000 / 0x100000000L
    }
}
