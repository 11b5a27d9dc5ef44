/*
 * Turns a millisecond span into day, hour and minute totals for display through a static factory.
 */
package time;

import java.util.concurrent.TimeUnit;

/** A remaining time split into whole days, whole hours and whole minutes, each counted over the whole time. */
public final class RemainingTime {
    private final long days;
    private final long hours;
    private final long minutes;

    private RemainingTime(long millis) {
        // Negative spans clamp to zero. Each unit is a full total, not a remainder: 90,000,000 ms
        // gives 1 day, 25 hours and 1500 minutes.
        long ms = Math.max(millis, 0L);
        this.days = TimeUnit.MILLISECONDS.toDays(ms);
        this.hours = TimeUnit.MILLISECONDS.toHours(ms);
        this.minutes = TimeUnit.MILLISECONDS.toMinutes(ms);
    }

    public static RemainingTime split(long millis) {
        return new RemainingTime(millis);
    }

    public long getDays() {
        return days;
    }

    public long getHours() {
        return hours;
    }

    public long getMinutes() {
        return minutes;
    }
}
