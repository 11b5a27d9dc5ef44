/*
 * Immutable result of an Autopay profile check: the call status, the profile status, an
 * authorization confirmation id and an error message. AutopayCheckProfileParser fills it from a
 * Token message.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayProfileStatus;
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayResponseStatus;

import kotlin.jvm.internal.Intrinsics;

public final class AutopayCheckProfileResponse extends ProtobufResponse {
    /**
     * Filled from the reply's timestamp field by AutopayCheckProfileParser.
     */
    private final long authConfirmId;
    private final String errorMessage;
    private final AutopayProfileStatus profileStatus;
    private final AutopayResponseStatus status;

    public final long getAuthConfirmId() {
        return this.authConfirmId;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final AutopayProfileStatus getProfileStatus() {
        return this.profileStatus;
    }

    public final AutopayResponseStatus getStatus() {
        return this.status;
    }

    /**
     * status, profileStatus and errorMessage must be non-null and are checked in that order before
     * any field is set. authConfirmId is a primitive long and accepts any value.
     */
    public AutopayCheckProfileResponse(AutopayResponseStatus status, AutopayProfileStatus profileStatus, long authConfirmId, String errorMessage) {
        super();
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(profileStatus, "profileStatus");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        this.status = status;
        this.profileStatus = profileStatus;
        this.authConfirmId = authConfirmId;
        this.errorMessage = errorMessage;
    }
}
