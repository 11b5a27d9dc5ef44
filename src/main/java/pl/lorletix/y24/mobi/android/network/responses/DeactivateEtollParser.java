/*
 * Turns a deactivation reply into a DeactivateEtollResponse by resolving its kind field to an
 * EtollDeactivateResult.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.wire.KindMessage;

import kotlin.jvm.internal.Intrinsics;

public final class DeactivateEtollParser implements ResponseParser<DeactivateEtollResponse> {
  public static final DeactivateEtollParser INSTANCE = new DeactivateEtollParser();

  private DeactivateEtollParser() {
  }

  @Override
  public DeactivateEtollResponse getResponse(byte[] buffer) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(buffer, "buffer");

    KindMessage response = KindMessage.parseFrom(buffer);

    // Any kind code other than 0, 1 or 2 becomes UNKNOWN_ETOLL_DEACTIVATE_RESULT, so the response
    // always holds a constant.
    return new DeactivateEtollResponse(EtollDeactivateResult.Companion.invoke(response.getKind()));
  }
}
