/*
 * Singleton parser for the Autopay logout reply. It maps a Result message's code to a status and
 * its label to the error message.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayResponseStatus;

import app.wire.Result;

import kotlin.jvm.internal.Intrinsics;

public final class AutopayLogoutResponseParser implements ResponseParser<AutopayLogoutResponse> {
    public static final AutopayLogoutResponseParser INSTANCE = new AutopayLogoutResponseParser();

    private AutopayLogoutResponseParser() {
    }

    @Override
    public AutopayLogoutResponse getResponse(byte[] buffer) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Result response = Result.parseFrom(buffer);
        // The label is passed on unchecked, so the response constructor's null check is the only
        // guard on it.
        return new AutopayLogoutResponse(AutopayResponseStatus.Companion.invoke(response.getCode()), response.getLabel());
    }
}
