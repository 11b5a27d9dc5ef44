/*
 * Turns a backend error payload into an ExceptionResponse by resolving the kind field through
 * ErrorCode.Companion.invoke and taking the name field as the message text.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import pl.lorletix.y24.mobi.android.network.models.ErrorCode;

import app.wire.KindedItem;

import kotlin.jvm.internal.Intrinsics;

public final class ExceptionParser implements ResponseParser<ExceptionResponse> {
  public static final ExceptionParser INSTANCE = new ExceptionParser();

  private ExceptionParser() {
  }

  @Override
  public ExceptionResponse getResponse(byte[] buffer) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(buffer, "buffer");

    KindedItem response = KindedItem.parseFrom(buffer);
    ErrorCode code = ErrorCode.Companion.invoke(response.getKind());
    String message = response.getName();
    // A null name throws here instead of producing a response with no message.
    Intrinsics.checkNotNullExpressionValue(message, "response.message");

    return new ExceptionResponse(code, message);
  }
}
