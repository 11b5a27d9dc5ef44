/*
 * Singleton parser for the Autopay login reply. It reads a Profile message, maps its status number
 * to an AutopayResponseStatus, uses its label as the error message and converts the optional
 * contact into AutopayLoginResponseData.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayLoginResponseData;
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayResponseStatus;

import app.wire.Profile;
import app.wire.ContactInfo;

import kotlin.jvm.internal.Intrinsics;

public final class AutopayLoginResponseParser implements ResponseParser<AutopayLoginResponse> {
    public static final AutopayLoginResponseParser INSTANCE = new AutopayLoginResponseParser();

    private AutopayLoginResponseParser() {
    }

    @Override
    public AutopayLoginResponse getResponse(byte[] buffer) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Profile response = Profile.parseFrom(buffer);
        // The numeric status is converted through AutopayResponseStatus.Companion rather than used
        // directly.
        AutopayResponseStatus status = AutopayResponseStatus.Companion.invoke(response.getStatus());
        String errorMessage = response.getLabel();
        Intrinsics.checkNotNullExpressionValue(errorMessage, "response.errorMessage");
        // The contact is optional; without it the response data is null rather than an empty
        // object.
        ContactInfo contact = response.contact;
        return new AutopayLoginResponse(status, errorMessage, contact != null ? AutopayLoginResponseData.Companion.fromProto(contact) : null);
    }
}
