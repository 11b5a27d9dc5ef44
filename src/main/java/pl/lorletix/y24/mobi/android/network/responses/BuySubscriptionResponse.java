/*
 * Immutable purchase result holding a status and a purchase id; the status is null-checked, while
 * the id is a primitive long and cannot be null.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import kotlin.jvm.internal.Intrinsics;

public final class BuySubscriptionResponse extends ProtobufResponse {
  private final BuySubscriptionStatus status;
  private final long subscribtionPurchaseId;

  public BuySubscriptionResponse(BuySubscriptionStatus status, long subscribtionPurchaseId) {
    super();
    Intrinsics.checkNotNullParameter(status, "status");

    this.status = status;
    this.subscribtionPurchaseId = subscribtionPurchaseId;
  }

  public final BuySubscriptionStatus getStatus() {
    return status;
  }

  public final long getSubscribtionPurchaseId() {
    return subscribtionPurchaseId;
  }
}
