/*
 * Decodes the save-user-info reply, which carries no data.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.wire.EmptyMessage;

public final class SaveUserInfoParser implements ResponseParser<SaveUserInfoResponse> {
    public static final SaveUserInfoParser INSTANCE = new SaveUserInfoParser();

    private SaveUserInfoParser() {}

    @Override
    public SaveUserInfoResponse getResponse(byte[] buffer) throws java.io.IOException {
        // The parsed message is discarded, but any exception from parsing still reaches the
        // caller.
        EmptyMessage.parseFrom(buffer);
        return new SaveUserInfoResponse();
    }
}
