/*
 * Holds the AuthorizationStatus decoded by ResetPasswordParser. It is fixed at construction and
 * returned by getStatus; no other state is added to ProtobufResponse.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import pl.lorletix.y24.mobi.android.network.models.AuthorizationStatus;

public final class ResetPasswordResponse extends ProtobufResponse {
    private final AuthorizationStatus status;

    public ResetPasswordResponse(AuthorizationStatus status) {
        super();
        this.status = status;
    }

    public final AuthorizationStatus getStatus() {
        return status;
    }
}
