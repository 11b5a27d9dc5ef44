/*
 * Immutable result of a nickname check: the resolved authorization status plus the backend's
 * nickname proposals, both required to be non-null.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import java.util.List;

import pl.lorletix.y24.mobi.android.network.models.AuthorizationStatus;

import kotlin.jvm.internal.Intrinsics;

/**
 * @property status the backend status code returned in the response payload
 */
public final class CheckNickResponse extends ProtobufResponse {
  private final AuthorizationStatus status;
  private final List<String> nickProposals;

  public CheckNickResponse(AuthorizationStatus status, List<String> nickProposals) {
    super();
    Intrinsics.checkNotNullParameter(status, "status");
    // An empty list is accepted; only null is rejected.
    Intrinsics.checkNotNullParameter(nickProposals, "nickProposals");
    this.status = status;
    this.nickProposals = nickProposals;
  }

  /**
   * Returns the stored list itself, which is empty when the backend offered no proposals.
   */
  public final List<String> getNickProposals() {
    return this.nickProposals;
  }

  public final AuthorizationStatus getStatus() {
    return this.status;
  }
}
