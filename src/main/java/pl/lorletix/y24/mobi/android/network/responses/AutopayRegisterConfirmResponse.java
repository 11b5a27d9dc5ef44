/*
 * Result of an Autopay registration confirmation, holding the call status, an error message and
 * optional confirmation data of the same type that the connect confirmation uses.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayConnectRegisterConfirmResponseData;
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayResponseStatus;

import kotlin.jvm.internal.Intrinsics;

public final class AutopayRegisterConfirmResponse extends ProtobufResponse {
    private final AutopayConnectRegisterConfirmResponseData data;
    private final String errorMessage;
    private final AutopayResponseStatus status;

    public final AutopayConnectRegisterConfirmResponseData getData() {
        return this.data;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final AutopayResponseStatus getStatus() {
        return this.status;
    }

    /**
     * status and errorMessage are required and checked before any assignment. data may be null
     * when the server reply carried no config.
     */
    public AutopayRegisterConfirmResponse(AutopayResponseStatus status, String errorMessage, AutopayConnectRegisterConfirmResponseData data) {
        super();
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        this.status = status;
        this.errorMessage = errorMessage;
        this.data = data;
    }
}
