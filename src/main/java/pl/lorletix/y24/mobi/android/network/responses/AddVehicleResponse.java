/*
 * Holds the outcome of adding a vehicle: a success flag and a possibly null Vehicle.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import pl.lorletix.y24.mobi.android.network.models.vehicle.Vehicle;

public final class AddVehicleResponse extends ProtobufResponse {
    private final boolean success;
    private final Vehicle vehicle;

    public final boolean getSuccess() {
        return this.success;
    }

    public final Vehicle getVehicle() {
        return this.vehicle;
    }

    /**
     * Neither argument is validated; vehicle may be null whatever success is.
     */
    public AddVehicleResponse(boolean success, Vehicle vehicle) {
        this.success = success;
        this.vehicle = vehicle;
    }

    /**
     * A null vehicle prints as "null" through string concatenation.
     */
    @Override
    public String toString() {
        return "AddVehicleResponse(success=" + this.success + ", vehicle=" + this.vehicle + ")";
    }
}
