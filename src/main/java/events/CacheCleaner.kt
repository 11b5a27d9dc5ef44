/*
 * A singleton that holds the bus state. Listeners receive every post synchronously on the posting
 * thread. stickyEvents keeps one event for each exact class, and a newer event replaces the older
 * one.
 */
package events

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app-wide event bus: post() hands an event to every listener; a sticky event is also kept
 * for listeners that come later.
 */
object CacheCleaner {
    val eventBus: CacheCleaner get() = this

    /** The channel the settings screens post on: this one bus. */
    @JvmField
    val SETTINGS: CacheCleaner = this
    val listeners = CopyOnWriteArrayList<(Any) -> Unit>()
    val stickyEvents = ConcurrentHashMap<Class<*>, Any>()
}

fun CacheCleaner.post(event: Any, sticky: Boolean = false) {
    if (sticky) stickyEvents[event.javaClass] = event
    // CopyOnWriteArrayList iterates over a snapshot, so a listener added or removed during a post
    // does not change that post's delivery.
    listeners.forEach { it(event) }
}
