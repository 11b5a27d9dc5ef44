/*
 * Decodes a vehicle-history reply. The buffer is parsed as an ItemListMessage, whose header
 * describes the vehicle and whose items are the separate history events. The header and each item
 * go through their own fromProto converters, and both results are packaged into a
 * GetVehicleHistoryResponse.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import java.io.IOException;
import java.util.ArrayList;

import pl.lorletix.y24.mobi.android.network.models.VehicleHistoryEvent;
import pl.lorletix.y24.mobi.android.network.models.VehicleHistoryEventKt;
import pl.lorletix.y24.mobi.android.network.models.vehicle.Vehicle;
import pl.lorletix.y24.mobi.android.network.models.vehicle.VehicleKt;

import app.wire.Bundle2;
import app.wire.ItemListMessage;
import app.wire.MediaTrack;

public final class GetVehicleHistoryParser implements ResponseParser<GetVehicleHistoryResponse> {
    public static final GetVehicleHistoryParser INSTANCE = new GetVehicleHistoryParser();

    private GetVehicleHistoryParser() {}

    @Override
    public GetVehicleHistoryResponse getResponse(byte[] buffer) throws IOException {
        ItemListMessage response = ItemListMessage.parseFrom(buffer);
        MediaTrack header = response.header;
        Vehicle vehicle = VehicleKt.fromProto(header);
        Bundle2[] items = response.items;
        ArrayList<VehicleHistoryEvent> vehicleHistoryList = new ArrayList<>(items.length);
        // Events keep the order of items in the message, and an empty items array gives an empty
        // history list.
        for (Bundle2 item : items) {
            vehicleHistoryList.add(VehicleHistoryEventKt.fromProto(item));
        }
        return new GetVehicleHistoryResponse(vehicle, vehicleHistoryList);
    }
}
