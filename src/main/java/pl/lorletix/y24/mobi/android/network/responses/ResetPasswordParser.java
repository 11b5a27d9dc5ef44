/*
 * Decodes a password-reset reply the same way as RemindPasswordParser. A Level message is parsed,
 * and its level is mapped to the AuthorizationStatus stored in ResetPasswordResponse.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import pl.lorletix.y24.mobi.android.network.models.AuthorizationStatus;

import app.wire.Level;

public final class ResetPasswordParser implements ResponseParser<ResetPasswordResponse> {
    public static final ResetPasswordParser INSTANCE = new ResetPasswordParser();

    private ResetPasswordParser() {}

    @Override
    public ResetPasswordResponse getResponse(byte[] buffer) throws java.io.IOException {
        Level response = Level.parseFrom(buffer);
        return new ResetPasswordResponse(AuthorizationStatus.Companion.invoke(response.getLevel()));
    }
}
