/*
 * Wraps a millisecond count. For example, ofHours(36) holds 129600000 ms and toDays() returns 1,
 * because TimeUnit truncates and caps overflow at Long.MAX_VALUE.
 */
package app.time

import java.util.concurrent.TimeUnit

/** A length of time, kept in milliseconds; the conversions truncate. */
class TimeSpan private constructor(val millis: Long) {
    fun toDays(): Long = TimeUnit.MILLISECONDS.toDays(millis)

    fun toSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(millis)

    companion object {
        fun of(millis: Long) = TimeSpan(millis)

        fun ofHours(hours: Long) = TimeSpan(TimeUnit.HOURS.toMillis(hours))
    }
}
