/*
 * Result of an Autopay logout, carrying only the call status and an error message.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayResponseStatus;

import kotlin.jvm.internal.Intrinsics;

public final class AutopayLogoutResponse extends ProtobufResponse {
    private final String errorMessage;
    private final AutopayResponseStatus status;

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final AutopayResponseStatus getStatus() {
        return this.status;
    }

    /**
     * Both arguments are required. A null error message throws here, which is also where a null
     * label from the parser ends up failing.
     */
    public AutopayLogoutResponse(AutopayResponseStatus status, String errorMessage) {
        super();
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        this.status = status;
        this.errorMessage = errorMessage;
    }
}
