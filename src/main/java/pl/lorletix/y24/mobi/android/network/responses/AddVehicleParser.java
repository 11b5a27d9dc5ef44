/*
 * Singleton parser for the add-vehicle reply. It reads a ValueMessage, derives a success flag from
 * its numeric value and converts the optional child message into a Vehicle.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import pl.lorletix.y24.mobi.android.network.models.vehicle.VehicleKt;

import app.wire.ValueMessage;
import app.wire.MediaTrack;

import kotlin.jvm.internal.Intrinsics;

public final class AddVehicleParser implements ResponseParser<AddVehicleResponse> {
    public static final AddVehicleParser INSTANCE = new AddVehicleParser();

    private AddVehicleParser() {
    }

    @Override
    public AddVehicleResponse getResponse(byte[] buffer) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");

        ValueMessage response = ValueMessage.parseFrom(buffer);
        // A status of 0 means the vehicle was added
        boolean success = response.getValue() == 0;
        // The child is optional. Without it the response carries a null vehicle, and this happens
        // independently of the success flag, so callers check both.
        MediaTrack proto = response.child;
        return new AddVehicleResponse(success, proto != null ? VehicleKt.fromProto(proto) : null);
    }
}
