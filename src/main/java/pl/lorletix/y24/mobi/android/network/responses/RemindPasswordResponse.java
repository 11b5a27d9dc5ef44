/*
 * Holds the AuthorizationStatus decoded by RemindPasswordParser. It is set once in the constructor
 * and read through getStatus, the same shape as ResetPasswordResponse.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import pl.lorletix.y24.mobi.android.network.models.AuthorizationStatus;

public final class RemindPasswordResponse extends ProtobufResponse {
    private final AuthorizationStatus status;

    public RemindPasswordResponse(AuthorizationStatus status) {
        super();
        this.status = status;
    }

    public final AuthorizationStatus getStatus() {
        return status;
    }
}
