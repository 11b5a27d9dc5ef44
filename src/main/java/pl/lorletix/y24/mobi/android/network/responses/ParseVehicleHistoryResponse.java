/*
 * Holds the ParseVehicleStatus decoded by ParseVehicleHistoryParser. When that parser builds it,
 * the status is never null, because the lookup falls back to UNKNWON.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

public final class ParseVehicleHistoryResponse extends ProtobufResponse {
    private final ParseVehicleStatus status;

    public ParseVehicleHistoryResponse(ParseVehicleStatus status) {
        super();
        this.status = status;
    }

    public final ParseVehicleStatus getStatus() {
        return status;
    }
}
