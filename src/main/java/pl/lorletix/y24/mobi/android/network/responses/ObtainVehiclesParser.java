/*
 * Decodes a vehicle-list reply. The buffer is parsed as a Batch and each MediaTrack item is
 * converted by VehicleKt.fromProto, the same converter used for the vehicle-history header. The
 * vehicles are then wrapped in an ObtainVehiclesResponse.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import java.util.ArrayList;

import pl.lorletix.y24.mobi.android.network.models.vehicle.Vehicle;
import pl.lorletix.y24.mobi.android.network.models.vehicle.VehicleKt;

import app.wire.Batch;
import app.wire.MediaTrack;

public final class ObtainVehiclesParser implements ResponseParser<ObtainVehiclesResponse> {
    public static final ObtainVehiclesParser INSTANCE = new ObtainVehiclesParser();

    private ObtainVehiclesParser() {}

    @Override
    public ObtainVehiclesResponse getResponse(byte[] buffer) throws java.io.IOException {
        MediaTrack[] items = Batch.parseFrom(buffer).items;
        ArrayList<Vehicle> vehicles = new ArrayList<>(items.length);
        // Vehicles keep the order of items in the message.
        for (MediaTrack item : items) {
            vehicles.add(VehicleKt.fromProto(item));
        }
        return new ObtainVehiclesResponse(vehicles);
    }
}
