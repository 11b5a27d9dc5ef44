/*
 * Immutable result of starting a payment, pairing the resolved status with the payment URL; both
 * are null-checked on construction, so neither getter returns null.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import kotlin.jvm.internal.Intrinsics;

public final class BeginPaymentResponse extends ProtobufResponse {
  private final BeginPaymentStatus status;
  private final String paymentUrl;

  public BeginPaymentResponse(BeginPaymentStatus status, String paymentUrl) {
    super();
    // Both checks run before any field is set.
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(paymentUrl, "paymentUrl");

    this.status = status;
    this.paymentUrl = paymentUrl;
  }

  public final String getPaymentUrl() {
    return paymentUrl;
  }

  public final BeginPaymentStatus getStatus() {
    return status;
  }
}
