/*
 * subscribe wraps an action in a listener that filters events by type and launches the action in a
 * coroutine on the main thread. It records that listener here and adds it to
 * CacheCleaner.listeners, and clear removes exactly the recorded listeners. The SupervisorJob
 * keeps one failing action from cancelling the scope for the rest. clear does not cancel the
 * scope, so an action that was already launched still runs.
 */
package events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * One owner's subscriptions to the app's event bus (CacheCleaner), dropped together. Each action
 * runs on the main thread; a sticky subscription also gets the last sticky event of its type.
 */
class EventBusHolder {
    private val subscriptions = mutableListOf<(Any) -> Unit>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun <T : Any> subscribe(type: Class<T>, sticky: Boolean = false, action: suspend (T) -> Unit): EventBusHolder {
        // isInstance also accepts subclasses, unlike the sticky lookup below, which matches the
        // exact class only.
        val listener: (Any) -> Unit = { event -> if (type.isInstance(event)) scope.launch { action(type.cast(event)!!) } }
        // The lock keeps concurrent subscribe and clear calls from corrupting the list.
        synchronized(subscriptions) { subscriptions.add(listener) }
        CacheCleaner.listeners.add(listener)
        // The replay goes through the same listener, so it too runs later on the main thread and
        // not inside subscribe.
        if (sticky) CacheCleaner.stickyEvents[type]?.let(listener)
        return this
    }

    fun <T : Any> addEventListener(type: Class<T>, sticky: Boolean = false, action: suspend (T) -> Unit) =
        subscribe(type, sticky, action)

    fun clear() {
        synchronized(subscriptions) {
            CacheCleaner.listeners.removeAll(subscriptions.toSet())
            subscriptions.clear()
        }
    }

    fun removeAllListeners() = clear()

    fun unregisterAll() = clear()

    fun unsubscribeAll() = clear()
}
