/*
 * Mutable holder of three alert switches and a speed limit, with value equality and a diff against
 * another instance. Setters let a copy be edited in place and then compared with another copy
 * through equals or getChanged.
 */
package pl.lorletix.y24.mobi.android.network.models;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AlertSettings {
    private boolean nightStopEnabled;
    private boolean antiTheftEnabled;
    private boolean speedLimitEnabled;
    private int speedLimitValue;

    public AlertSettings(boolean nightStopEnabled, boolean antiTheftEnabled, boolean speedLimitEnabled, int speedLimitValue) {
        this.nightStopEnabled = nightStopEnabled;
        this.antiTheftEnabled = antiTheftEnabled;
        this.speedLimitEnabled = speedLimitEnabled;
        this.speedLimitValue = speedLimitValue;
    }

    public final boolean getAntiTheftEnabled() {
        return this.antiTheftEnabled;
    }

    /**
     * Compares the three boolean switches of this and other in a fixed order: night stop,
     * anti-theft, then speed limit. For each switch that differs, it adds a pair of a key string
     * and this instance's value. speedLimitValue is not examined, so two settings that differ only
     * in it give an empty list while equals reports them unequal. Example: this has night stop
     * true, other has it false, and the rest are equal; the result is one pair, the night-stop key
     * with true. A null other fails fast.
     */
    public final List<Pair<String, Boolean>> getChanged(AlertSettings other) {
        Intrinsics.checkNotNullParameter(other, "other");
        List result = new ArrayList();

        if (!Objects.equals(Boolean.valueOf(this.nightStopEnabled), Boolean.valueOf(other.nightStopEnabled))) {
            result.add(new Pair("nocstop_enable", Boolean.valueOf(this.nightStopEnabled)));
        }

        if (!Objects.equals(Boolean.valueOf(this.antiTheftEnabled), Boolean.valueOf(other.antiTheftEnabled))) {
            result.add(new Pair("antytheft_enable", Boolean.valueOf(this.antiTheftEnabled)));
        }

        if (!Objects.equals(Boolean.valueOf(this.speedLimitEnabled), Boolean.valueOf(other.speedLimitEnabled))) {
            result.add(new Pair("speedcontrol_enable", Boolean.valueOf(this.speedLimitEnabled)));
        }

        return result;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof also rejects null, so equals(null) is false; all four fields, including
        // speedLimitValue, must match.
        if (!(other instanceof AlertSettings)) return false;
        AlertSettings that = (AlertSettings) other;
        return nightStopEnabled == that.nightStopEnabled && antiTheftEnabled == that.antiTheftEnabled
                && speedLimitEnabled == that.speedLimitEnabled && speedLimitValue == that.speedLimitValue;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(nightStopEnabled, antiTheftEnabled, speedLimitEnabled, speedLimitValue);
    }

    public final boolean getNightStopEnabled() {
        return this.nightStopEnabled;
    }

    public final boolean getSpeedLimitEnabled() {
        return this.speedLimitEnabled;
    }

    public final int getSpeedLimitValue() {
        return this.speedLimitValue;
    }

    public final void setAntiTheftEnabled(boolean antiTheftEnabled) {
        this.antiTheftEnabled = antiTheftEnabled;
    }

    public final void setNightStopEnabled(boolean nightStopEnabled) {
        this.nightStopEnabled = nightStopEnabled;
    }

    public final void setSpeedLimitEnabled(boolean speedLimitEnabled) {
        this.speedLimitEnabled = speedLimitEnabled;
    }

    public final void setSpeedLimitValue(int speedLimitValue) {
        this.speedLimitValue = speedLimitValue;
    }
}
