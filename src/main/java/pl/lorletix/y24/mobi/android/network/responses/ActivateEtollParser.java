/*
 * Singleton parser that decodes an e-toll activation reply from a KindedName message. The numeric
 * kind becomes a DeviceEtollStatus, and the name and tag strings become the business number and
 * PIN of an ActivateEtollResponse.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import pl.lorletix.y24.mobi.android.network.models.DeviceEtollStatus;

import app.wire.KindedName;

import kotlin.jvm.internal.Intrinsics;

public final class ActivateEtollParser implements ResponseParser<ActivateEtollResponse> {
    public static final ActivateEtollParser INSTANCE = new ActivateEtollParser();

    private ActivateEtollParser() {
    }

    @Override
    public ActivateEtollResponse getResponse(byte[] buffer) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        KindedName response = KindedName.parseFrom(buffer);
        // The status is looked up from the raw kind number through DeviceEtollStatus.Companion.
        DeviceEtollStatus etollStatus = DeviceEtollStatus.Companion.invoke(response.getKind());
        String businessNumber = response.getName();
        // Both strings are checked for null here, so a missing one fails the parse before the
        // response is built.
        Intrinsics.checkNotNullExpressionValue(businessNumber, "response.businessNumber");
        String etollPin = response.getTag();
        Intrinsics.checkNotNullExpressionValue(etollPin, "response.etollPin");
        return new ActivateEtollResponse(etollStatus, businessNumber, etollPin);
    }
}
