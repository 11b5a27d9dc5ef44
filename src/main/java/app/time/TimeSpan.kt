package app.time

/** A length of time in milliseconds. */
class TimeSpan private constructor(private val millis: Long) {
    fun toSeconds(): Long = millis / 1000

    fun toDays(): Long = millis / 86_400_000

    companion object {
        @JvmStatic
        fun of(millis: Long) = TimeSpan(millis)

        @JvmStatic
        fun ofHours(hours: Long) = TimeSpan(hours * 3_600_000)
    }
}
