/*
 * Singleton parser for the Autopay registration confirmation. It decodes a ChunkDescriptor the
 * same way AutopayConnectConfirmParser does and returns an AutopayRegisterConfirmResponse instead.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayConnectRegisterConfirmResponseData;
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayResponseStatus;

import app.wire.ChunkDescriptor;
import app.wire.LabelEntry;

import kotlin.jvm.internal.Intrinsics;

public final class AutopayRegisterConfirmParser implements ResponseParser<AutopayRegisterConfirmResponse> {
    public static final AutopayRegisterConfirmParser INSTANCE = new AutopayRegisterConfirmParser();

    private AutopayRegisterConfirmParser() {
    }

    @Override
    public AutopayRegisterConfirmResponse getResponse(byte[] buffer) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ChunkDescriptor response = ChunkDescriptor.parseFrom(buffer);
        // The kind number is mapped to the call status, and the name field becomes the error
        // message, which must be non-null.
        AutopayResponseStatus status = AutopayResponseStatus.Companion.invoke(response.getKind());
        String errorMessage = response.getName();
        Intrinsics.checkNotNullExpressionValue(errorMessage, "response.errorMessage");
        // The config message is optional; its absence yields null data instead of an empty
        // AutopayConnectRegisterConfirmResponseData.
        LabelEntry labelEntry = response.config;
        return new AutopayRegisterConfirmResponse(status, errorMessage, labelEntry != null ? AutopayConnectRegisterConfirmResponseData.Companion.fromProto(labelEntry) : null);
    }
}
