/*
 * Singleton parser for the Autopay profile check. It decodes a Token message and maps its kind to
 * an AutopayResponseStatus. The profile status string is turned into an AutopayProfileStatus,
 * falling back to NONE. The timestamp and name are passed on as the confirmation id and error
 * message.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayProfileStatus;
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayResponseStatus;

import app.wire.Token;

import kotlin.jvm.internal.Intrinsics;

public final class AutopayCheckProfileParser implements ResponseParser<AutopayCheckProfileResponse> {
    public static final AutopayCheckProfileParser INSTANCE = new AutopayCheckProfileParser();

    private AutopayCheckProfileParser() {
    }

    @Override
    public AutopayCheckProfileResponse getResponse(byte[] buffer) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Token response = Token.parseFrom(buffer);
        // The numeric kind is mapped to the overall call status through
        // AutopayResponseStatus.Companion.
        AutopayResponseStatus status = AutopayResponseStatus.Companion.invoke(response.getKind());

        // An empty profile status means no profile
        AutopayProfileStatus profileStatus;
        // A non-empty string is looked up by name with valueOf, so it has to match a constant name
        // of AutopayProfileStatus exactly, case included.
        if (!Intrinsics.areEqual(response.getValue(), "")) {
            String value = response.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "response.profileStatus");
            profileStatus = AutopayProfileStatus.valueOf(value);
        } else {
            profileStatus = AutopayProfileStatus.NONE;
        }
        // The message's timestamp field is what becomes authConfirmId in the response.
        long timestamp = response.getTimestamp();
        // The name field carries the error message and must not be null.
        String errorMessage = response.getName();
        Intrinsics.checkNotNullExpressionValue(errorMessage, "response.errorMessage");
        return new AutopayCheckProfileResponse(status, profileStatus, timestamp, errorMessage);
    }
}
