/*
 * Immutable wrapper around the authorization status of an email check; the constructor throws on
 * null, so getStatus never returns null.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import pl.lorletix.y24.mobi.android.network.models.AuthorizationStatus;

import kotlin.jvm.internal.Intrinsics;

public final class CheckEmailResponse extends ProtobufResponse {
  private final AuthorizationStatus status;

  public CheckEmailResponse(AuthorizationStatus status) {
    super();
    Intrinsics.checkNotNullParameter(status, "status");
    this.status = status;
  }

  public final AuthorizationStatus getStatus() {
    return this.status;
  }
}
