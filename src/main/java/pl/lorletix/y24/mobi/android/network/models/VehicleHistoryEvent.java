/*
 * One entry in a vehicle's history: its type, a millisecond timestamp, a name and a text
 * description, with the timestamp also rendered as a date string.
 */
package pl.lorletix.y24.mobi.android.network.models;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleHistoryEvent {
    private final String description;
    private final String eventName;
    private final long timestamp;
    private final VehicleHistoryType type;

    public VehicleHistoryEvent(VehicleHistoryType type, long timestamp, String eventName, String description) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(description, "description");
        this.type = type;
        this.timestamp = timestamp;
        this.eventName = eventName;
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getEventName() {
        return this.eventName;
    }

    /**
     * Builds a new SimpleDateFormat on each call, with Polish locale and the default time zone. It
     * formats the timestamp as epoch milliseconds into a two-digit day, a two-digit month and a
     * four-digit year separated by dots.
     */
    public final String getTimeText() {
        return new SimpleDateFormat("dd.MM.yyyy", Locale.forLanguageTag("pl")).format(Long.valueOf(this.timestamp));
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final VehicleHistoryType getType() {
        return this.type;
    }
}
