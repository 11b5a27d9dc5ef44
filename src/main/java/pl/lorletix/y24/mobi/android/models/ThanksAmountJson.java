/*
 * Holds one immutable integer count that Gson reads from and writes to the JSON key drivers.
 */
package pl.lorletix.y24.mobi.android.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ThanksAmountJson {

    @Expose
    @SerializedName("drivers")
    private final int drivers;

    public ThanksAmountJson(int drivers) {
        this.drivers = drivers;
    }

    public final int getDrivers() {
        return drivers;
    }
}
