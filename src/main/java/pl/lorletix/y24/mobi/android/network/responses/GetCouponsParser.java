/*
 * Decodes a batch of coupon records into a GetCouponsResponse, converting each record with
 * CouponKt.fromProto in the backend's order.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import java.util.ArrayList;

import pl.lorletix.y24.mobi.android.network.models.Coupon;
import pl.lorletix.y24.mobi.android.network.models.CouponKt;

import app.wire.Batch2;
import app.wire.EventRecord;

import kotlin.jvm.internal.Intrinsics;

public final class GetCouponsParser implements ResponseParser<GetCouponsResponse> {
  public static final GetCouponsParser INSTANCE = new GetCouponsParser();

  private GetCouponsParser() {
  }

  @Override
  public GetCouponsResponse getResponse(byte[] buffer) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(buffer, "buffer");

    Batch2 response = Batch2.parseFrom(buffer);
    EventRecord[] eventRecordArr = response.items;
    Intrinsics.checkNotNullExpressionValue(eventRecordArr, "response.generalCoupons");
    // Sized to the record count so adding every coupon needs no regrowth; an empty batch gives an
    // empty list.
    ArrayList<Coupon> coupons = new ArrayList<>(eventRecordArr.length);
    for (EventRecord it : eventRecordArr) {
      // A null element throws here instead of being passed to fromProto.
      Intrinsics.checkNotNullExpressionValue(it, "it");
      coupons.add(CouponKt.fromProto(it));
    }
    return new GetCouponsResponse(coupons);
  }
}
