/*
 * A static entry point for Java that forwards to CacheCleaner.post and ignores mask and marker.
 */
package events

/** Java's way to post on a bus channel; the last two arguments are Kotlin's default-argument mask and marker. */
object EventBus {
    @JvmStatic
    fun post(bus: CacheCleaner, event: Any, sticky: Boolean, mask: Int, marker: Any?) = bus.post(event, sticky)
}
