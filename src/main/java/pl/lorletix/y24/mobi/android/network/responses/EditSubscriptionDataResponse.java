/*
 * Immutable result of a subscription data edit, holding one flag that getPasswoordCorrect returns;
 * being primitive, it needs no null check.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

public final class EditSubscriptionDataResponse extends ProtobufResponse {
  private final boolean passwoordCorrect;

  public EditSubscriptionDataResponse(boolean passwoordCorrect) {
    super();
    this.passwoordCorrect = passwoordCorrect;
  }

  public final boolean getPasswoordCorrect() {
    return passwoordCorrect;
  }
}
