/*
 * Holds the LastPosition list built by ObtainLastPositionParser, in the order the items arrived.
 * getPositions returns it unchanged, and the class adds nothing else to ProtobufResponse.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import java.util.List;

import pl.lorletix.y24.mobi.android.network.models.LastPosition;

public final class ObtainLastPositionResponse extends ProtobufResponse {
    private final List<LastPosition> positions;

    public ObtainLastPositionResponse(List<LastPosition> positions) {
        super();
        this.positions = positions;
    }

    public final List<LastPosition> getPositions() {
        return positions;
    }
}
