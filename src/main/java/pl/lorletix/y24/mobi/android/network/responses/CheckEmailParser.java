package pl.lorletix.y24.mobi.android.network.responses;

import pl.lorletix.y24.mobi.android.network.models.AuthorizationStatus;

import wire.EmailStatusMessage;

import ra.j_2;

public final class CheckEmailParser implements ResponseParser<CheckEmailResponse> {
  public static final CheckEmailParser INSTANCE = new CheckEmailParser();

  private CheckEmailParser() {
  }

  @Override
  public CheckEmailResponse getResponse(byte[] buffer) {
    j_2.f(buffer, "buffer");

    EmailStatusMessage response = EmailStatusMessage.parseFrom(buffer);
    // Codes that AuthorizationStatus cannot map are left to that mapping; the parser keeps only
    // the status.
    AuthorizationStatus status = AuthorizationStatus.Companion.invoke(response.getStatus());

    return new CheckEmailResponse(status);
  }
}
