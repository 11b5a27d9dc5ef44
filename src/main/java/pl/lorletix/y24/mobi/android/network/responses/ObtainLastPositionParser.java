/*
 * Decodes a last-positions reply. The buffer is parsed as a PositionList, GpsPositionKt.fromProto
 * turns each ItemMessage in its items array into a LastPosition, and the list is wrapped in an
 * ObtainLastPositionResponse.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import java.util.ArrayList;

import pl.lorletix.y24.mobi.android.network.models.GpsPositionKt;
import pl.lorletix.y24.mobi.android.network.models.LastPosition;

import app.wire.ItemMessage;
import app.wire.PositionList;

public final class ObtainLastPositionParser implements ResponseParser<ObtainLastPositionResponse> {
    public static final ObtainLastPositionParser INSTANCE = new ObtainLastPositionParser();

    private ObtainLastPositionParser() {}

    @Override
    public ObtainLastPositionResponse getResponse(byte[] buffer) throws java.io.IOException {
        ItemMessage[] items = PositionList.parseFrom(buffer).items;
        // Capacity matches the item count, and an empty array gives an empty list.
        ArrayList<LastPosition> positions = new ArrayList<>(items.length);
        for (ItemMessage item : items) {
            positions.add(GpsPositionKt.fromProto(item));
        }
        return new ObtainLastPositionResponse(positions);
    }
}
