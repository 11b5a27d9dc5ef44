/*
 * Turns a raw backend payload into a BeginPaymentResponse: the numeric code becomes a
 * BeginPaymentStatus and the tag string becomes the payment URL.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.wire.Coded;

import kotlin.jvm.internal.Intrinsics;

public final class BeginPaymentParser implements ResponseParser<BeginPaymentResponse> {
  public static final BeginPaymentParser INSTANCE = new BeginPaymentParser();

  private BeginPaymentParser() {
  }

  @Override
  public BeginPaymentResponse getResponse(byte[] buffer) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(buffer, "buffer");

    Coded response = Coded.parseFrom(buffer);
    // A code with no matching constant, such as 5, maps to UNKNOWN instead of failing.
    BeginPaymentStatus status = BeginPaymentStatus.Companion.invoke(response.getCode());
    String paymentUrl = response.getTag();
    Intrinsics.checkNotNullExpressionValue(paymentUrl, "response.paymentUrl");

    return new BeginPaymentResponse(status, paymentUrl);
  }
}
