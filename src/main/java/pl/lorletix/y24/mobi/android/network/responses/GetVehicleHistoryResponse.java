/*
 * Carries the result of a vehicle-history reply: the vehicle taken from the message header and its
 * history events in the order received. Both are set once by the constructor and read through
 * getters.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import java.util.List;

import pl.lorletix.y24.mobi.android.network.models.VehicleHistoryEvent;
import pl.lorletix.y24.mobi.android.network.models.vehicle.Vehicle;

public final class GetVehicleHistoryResponse extends ProtobufResponse {
    private final Vehicle vehicle;
    private final List<VehicleHistoryEvent> vehicleHistoryList;

    public GetVehicleHistoryResponse(Vehicle vehicle, List<VehicleHistoryEvent> vehicleHistoryList) {
        super();
        this.vehicle = vehicle;
        // The list is stored as given, so getVehicleHistoryList returns the caller's own list
        // object.
        this.vehicleHistoryList = vehicleHistoryList;
    }

    public final Vehicle getVehicle() {
        return vehicle;
    }

    public final List<VehicleHistoryEvent> getVehicleHistoryList() {
        return vehicleHistoryList;
    }
}
