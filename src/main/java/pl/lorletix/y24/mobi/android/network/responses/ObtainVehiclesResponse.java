/*
 * Holds the Vehicle list built by ObtainVehiclesParser. The list is set once in the constructor
 * and getVehicles returns it unchanged; no other state is added to ProtobufResponse.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import java.util.List;

import pl.lorletix.y24.mobi.android.network.models.vehicle.Vehicle;

public final class ObtainVehiclesResponse extends ProtobufResponse {
    private final List<Vehicle> vehicles;

    public ObtainVehiclesResponse(List<Vehicle> vehicles) {
        super();
        this.vehicles = vehicles;
    }

    public final List<Vehicle> getVehicles() {
        return vehicles;
    }
}
