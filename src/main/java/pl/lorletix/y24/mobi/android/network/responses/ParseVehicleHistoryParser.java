/*
 * Decodes the reply to a history-parse request. The buffer is read as a CountMessage, and its
 * count is mapped to a ParseVehicleStatus, where any unlisted number becomes UNKNWON.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.wire.CountMessage;

public final class ParseVehicleHistoryParser implements ResponseParser<ParseVehicleHistoryResponse> {
    public static final ParseVehicleHistoryParser INSTANCE = new ParseVehicleHistoryParser();

    private ParseVehicleHistoryParser() {}

    @Override
    public ParseVehicleHistoryResponse getResponse(byte[] buffer) throws java.io.IOException {
        CountMessage response = CountMessage.parseFrom(buffer);
        return new ParseVehicleHistoryResponse(ParseVehicleStatus.Companion.invoke(response.getCount()));
    }
}
