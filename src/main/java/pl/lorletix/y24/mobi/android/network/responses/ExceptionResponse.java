/*
 * Immutable backend error holding an ErrorCode and a message, both null-checked on construction.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import pl.lorletix.y24.mobi.android.network.models.ErrorCode;

import kotlin.jvm.internal.Intrinsics;

public final class ExceptionResponse
    extends ProtobufResponse {
  private final ErrorCode code;
  private final String message;

  public ExceptionResponse(ErrorCode code, String message) {
    super();
    Intrinsics.checkNotNullParameter(code, "code");
    Intrinsics.checkNotNullParameter(message, "message");

    this.code = code;
    this.message = message;
  }

  public final ErrorCode getCode() {
    return this.code;
  }

  public final String getMessage() {
    return this.message;
  }

  /**
   * The message is wrapped in single quotes; a message of timeout gives
   * ExceptionResponse(code=..., message='timeout'), with the code rendered by its own toString.
   */
  @Override
  public String toString() {
    return "ExceptionResponse(code=" + this.code + ", message='" + this.message + "')";
  }
}
