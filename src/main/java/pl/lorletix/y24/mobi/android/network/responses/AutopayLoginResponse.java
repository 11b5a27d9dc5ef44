/*
 * Result of an Autopay login: the call status, an error message and optional login data.
 * AutopayLoginResponseParser builds it from a Profile message.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayLoginResponseData;
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayResponseStatus;

import kotlin.jvm.internal.Intrinsics;

public final class AutopayLoginResponse extends ProtobufResponse {
    private final AutopayLoginResponseData data;
    private final String errorMessage;
    private final AutopayResponseStatus status;

    public final AutopayLoginResponseData getData() {
        return this.data;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final AutopayResponseStatus getStatus() {
        return this.status;
    }

    /**
     * status and errorMessage must be non-null or construction throws. data is unchecked and is
     * null whenever the reply lacked contact details.
     */
    public AutopayLoginResponse(AutopayResponseStatus status, String errorMessage, AutopayLoginResponseData data) {
        super();
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        this.status = status;
        this.errorMessage = errorMessage;
        this.data = data;
    }
}
