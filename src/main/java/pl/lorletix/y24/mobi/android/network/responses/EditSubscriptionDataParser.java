/*
 * Reads the single boolean flag from a subscription edit reply and exposes it as the
 * passwoordCorrect value of EditSubscriptionDataResponse.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.wire.FlagMessage;

import kotlin.jvm.internal.Intrinsics;

public final class EditSubscriptionDataParser implements ResponseParser<EditSubscriptionDataResponse> {
  public static final EditSubscriptionDataParser INSTANCE = new EditSubscriptionDataParser();

  private EditSubscriptionDataParser() {
  }

  @Override
  public EditSubscriptionDataResponse getResponse(byte[] buffer) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(buffer, "buffer");

    FlagMessage response = FlagMessage.parseFrom(buffer);

    // No status code or enum lookup is involved; the flag is passed through unchanged.
    return new EditSubscriptionDataResponse(response.isEnabled());
  }
}
