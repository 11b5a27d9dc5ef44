/*
 * Kinds of vehicle history events, each tied to an integer code, a drawable for its icon and a
 * colour resource for the icon's background. The companion maps a wire code to a constant, and
 * getBackgroundTint turns the colour resource into a colour value through the application context.
 */
package pl.lorletix.y24.mobi.android.network.models;

import androidx.core.content.ContextCompat;

import pl.lorletix.y24.mobi.android.App;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.glide.ColorIds;
import app.glide.DrawableIds;

public enum VehicleHistoryType {
    /**
     * The only negative code; this constant is also the fallback for unmatched codes.
     */
    UNKNOWN_VEHICLE_TYPE(-1, DrawableIds.ic_history_unknown, ColorIds.history_unknown_bg),
    CHANGE_OWNER(0, DrawableIds.ic_history_change_owner, ColorIds.history_ownership_bg),
    TECHNICAL_EXAMINATION(1, DrawableIds.ic_history_technical_examination, ColorIds.history_examination_bg),
    CAR_PRODUCTION_YEAR(2, DrawableIds.ic_history_production_year, ColorIds.history_production_bg),
    CAR_REGISTRATION(3, DrawableIds.ic_history_registration, ColorIds.history_ownership_bg),
    CAR_DISPOSAL(4, DrawableIds.ic_history_disposal, ColorIds.history_disposal_bg),
    CAR_THEFT(5, DrawableIds.ic_history_theft, ColorIds.history_examination_bg),
    CAR_WITHDRAWAL(6, DrawableIds.ic_history_withdrawal, ColorIds.history_withdrawal_bg),
    ODOMETER_READING(7, DrawableIds.ic_history_odometer, ColorIds.history_odometer_bg),
    CAR_SERIOUSLY_DAMAGED(8, DrawableIds.ic_history_serious_damage, ColorIds.history_damage_bg);
    
    public static final Companion Companion = new Companion(null);
    private final int icon;
    /**
     * Colour resource id, not a colour. Some constants share one, such as CHANGE_OWNER with
     * CAR_REGISTRATION, and TECHNICAL_EXAMINATION with CAR_THEFT.
     */
    private final int iconBackground;
    private final int value;

    private VehicleHistoryType(int value, int icon, int iconBackground) {
        this.value = value;
        this.icon = icon;
        this.iconBackground = iconBackground;
    }

    /**
     * Resolves the colour resource to a colour value at call time, with the app's context.
     */
    public final int getBackgroundTint() {
        return ContextCompat.getColor(App.Companion.getAppContext(), this.iconBackground);
    }

    public final int getIcon() {
        return this.icon;
    }

    /**
     * Returns the resource id; callers that want a colour value use getBackgroundTint.
     */
    public final int getIconBackground() {
        return this.iconBackground;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Scans every constant in declaration order, so -1 matches UNKNOWN_VEHICLE_TYPE directly.
         * Example: 7 yields ODOMETER_READING, while 9 finds no match and also yields
         * UNKNOWN_VEHICLE_TYPE.
         */
        public final VehicleHistoryType invoke(int value) {
            for (VehicleHistoryType vehicleHistoryType : VehicleHistoryType.values()) {
                if (vehicleHistoryType.getValue() == value) {
                    return vehicleHistoryType;
                }
            }
            return VehicleHistoryType.UNKNOWN_VEHICLE_TYPE;
        }
    }
}
