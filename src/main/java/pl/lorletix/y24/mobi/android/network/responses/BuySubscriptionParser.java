/*
 * Decodes a subscription purchase reply into a BuySubscriptionResponse, reading the status code
 * from the count field and the purchase id from the timestamp field.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.wire.TimestampMessage;

import kotlin.jvm.internal.Intrinsics;

public final class BuySubscriptionParser implements ResponseParser<BuySubscriptionResponse> {
  public static final BuySubscriptionParser INSTANCE = new BuySubscriptionParser();

  private BuySubscriptionParser() {
  }

  @Override
  public BuySubscriptionResponse getResponse(byte[] buffer) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(buffer, "buffer");

    TimestampMessage response = TimestampMessage.parseFrom(buffer);

    // An unlisted status code resolves to BuySubscriptionStatus.UNKNOWN.
    return new BuySubscriptionResponse(BuySubscriptionStatus.Companion.invoke(response.getCount()), response.getTimestamp());
  }
}
