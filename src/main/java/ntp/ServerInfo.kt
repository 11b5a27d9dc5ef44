package ntp

/** An NTP server to take the time from; servers are asked by ascending [priority]. */
data class ServerInfo @JvmOverloads constructor(
    val name: String = "pool",
    val priority: Int = 0,
    val host: String = "pool.ntp.org",
    val port: Int = 123,
    val timeoutMs: Int = 5000
)
