/*
 * Converts an email check reply into a CheckEmailResponse by reading its level field and resolving
 * it through AuthorizationStatus.Companion.invoke.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import pl.lorletix.y24.mobi.android.network.models.AuthorizationStatus;

import app.wire.Level;

import kotlin.jvm.internal.Intrinsics;

public final class CheckEmailParser implements ResponseParser<CheckEmailResponse> {
  public static final CheckEmailParser INSTANCE = new CheckEmailParser();

  private CheckEmailParser() {
  }

  @Override
  public CheckEmailResponse getResponse(byte[] buffer) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(buffer, "buffer");

    Level response = Level.parseFrom(buffer);
    // How codes outside the known set are handled is up to AuthorizationStatus; CheckEmailResponse
    // throws if the result is null.
    AuthorizationStatus status = AuthorizationStatus.Companion.invoke(response.getLevel());

    return new CheckEmailResponse(status);
  }
}
