/*
 * Decodes a password-reminder reply. The buffer is read as a Level message and its level is mapped
 * to an AuthorizationStatus, the only value RemindPasswordResponse carries.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import pl.lorletix.y24.mobi.android.network.models.AuthorizationStatus;

import app.wire.Level;

public final class RemindPasswordParser implements ResponseParser<RemindPasswordResponse> {
    public static final RemindPasswordParser INSTANCE = new RemindPasswordParser();

    private RemindPasswordParser() {}

    @Override
    public RemindPasswordResponse getResponse(byte[] buffer) throws java.io.IOException {
        Level response = Level.parseFrom(buffer);
        return new RemindPasswordResponse(AuthorizationStatus.Companion.invoke(response.getLevel()));
    }
}
