/*
 * Result of an Autopay connect confirmation, holding the call status, an error message and
 * optional confirmation data. It shares its data type with AutopayRegisterConfirmResponse.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayConnectRegisterConfirmResponseData;
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayResponseStatus;

import kotlin.jvm.internal.Intrinsics;

public final class AutopayConnectConfirmResponse extends ProtobufResponse {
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
     * status and errorMessage are required and checked before assignment. data may be null when
     * the reply had no config message.
     */
    public AutopayConnectConfirmResponse(AutopayResponseStatus status, String errorMessage, AutopayConnectRegisterConfirmResponseData data) {
        super();
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        this.status = status;
        this.errorMessage = errorMessage;
        this.data = data;
    }
}
