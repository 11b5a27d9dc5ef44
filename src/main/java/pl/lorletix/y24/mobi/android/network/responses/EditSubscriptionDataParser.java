package pl.lorletix.y24.mobi.android.network.responses;

import app.wire.FlagMessage;

import ra.j_2;

public final class EditSubscriptionDataParser implements ResponseParser<EditSubscriptionDataResponse> {
  public static final EditSubscriptionDataParser INSTANCE = new EditSubscriptionDataParser();

  private EditSubscriptionDataParser() {
  }

  @Override
  public EditSubscriptionDataResponse getResponse(byte[] buffer) {
    j_2.f(buffer, "buffer");

    FlagMessage response = FlagMessage.parseFrom(buffer);

    // The enabled flag of the message becomes the password-correct flag of the response.
    return new EditSubscriptionDataResponse(response.isEnabled());
  }
}
