/*
 * Singleton parser for the Autopay connect confirmation. It decodes a ChunkDescriptor exactly as
 * AutopayRegisterConfirmParser does and differs only in the response type it returns.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayConnectRegisterConfirmResponseData;
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayResponseStatus;

import app.wire.ChunkDescriptor;
import app.wire.LabelEntry;

import kotlin.jvm.internal.Intrinsics;

public final class AutopayConnectConfirmParser implements ResponseParser<AutopayConnectConfirmResponse> {
    public static final AutopayConnectConfirmParser INSTANCE = new AutopayConnectConfirmParser();

    private AutopayConnectConfirmParser() {
    }

    @Override
    public AutopayConnectConfirmResponse getResponse(byte[] buffer) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ChunkDescriptor response = ChunkDescriptor.parseFrom(buffer);
        // The kind number is mapped to a status, and the name field supplies the error message.
        AutopayResponseStatus status = AutopayResponseStatus.Companion.invoke(response.getKind());
        String errorMessage = response.getName();
        Intrinsics.checkNotNullExpressionValue(errorMessage, "response.errorMessage");
        // config is optional. When it is absent the response data is null; otherwise it is
        // converted through AutopayConnectRegisterConfirmResponseData.Companion.fromProto.
        LabelEntry labelEntry = response.config;
        return new AutopayConnectConfirmResponse(status, errorMessage, labelEntry != null ? AutopayConnectRegisterConfirmResponseData.Companion.fromProto(labelEntry) : null);
    }
}
