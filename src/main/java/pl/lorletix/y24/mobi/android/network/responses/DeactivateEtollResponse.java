/*
 * Immutable holder for the outcome of an e-toll deactivation; the constructor rejects null, so
 * getEtollDeactivateResult always returns one of the EtollDeactivateResult constants.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import kotlin.jvm.internal.Intrinsics;

public final class DeactivateEtollResponse extends ProtobufResponse {
  private final EtollDeactivateResult etollDeactivateResult;

  public DeactivateEtollResponse(EtollDeactivateResult etollDeactivateResult) {
    super();
    Intrinsics.checkNotNullParameter(etollDeactivateResult, "etollDeactivateResult");

    this.etollDeactivateResult = etollDeactivateResult;
  }

  public final EtollDeactivateResult getEtollDeactivateResult() {
    return etollDeactivateResult;
  }
}
