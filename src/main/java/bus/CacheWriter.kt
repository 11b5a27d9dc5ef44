/*
 * A thin sticky front over CacheCleaner: post stores the value under its exact runtime class, and
 * get reads it back by that class.
 */
package bus

import events.CacheCleaner
import events.post

/** Keeps the last value of each type on the app's bus (a sticky event) and hands it to listeners. */
object CacheWriter {
    fun post(value: Any) = CacheCleaner.post(value, true)

    inline fun <reified T : Any> get(): T? = CacheCleaner.stickyEvents[T::class.java] as T?
}
