/*
 * Immutable list of coupons parsed from the backend; the list may be empty but never null, and
 * getCoupons returns the stored list itself.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import java.util.List;

import pl.lorletix.y24.mobi.android.network.models.Coupon;

import kotlin.jvm.internal.Intrinsics;

public final class GetCouponsResponse extends ProtobufResponse {
  private final List<Coupon> coupons;

  public GetCouponsResponse(List<Coupon> coupons) {
    super();
    Intrinsics.checkNotNullParameter(coupons, "coupons");
    this.coupons = coupons;
  }

  public final List<Coupon> getCoupons() {
    return this.coupons;
  }
}
