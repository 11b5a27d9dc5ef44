/*
 * Holds one immutable success flag for a service-contact reply, set in the constructor and exposed
 * through getSuccess and toString.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

public final class ServiceContactResponse extends ProtobufResponse {
  private final boolean success;

  @Override
  public String toString() {
    return "ServiceContactResponse(success=" + this.success + ")";
  }

  public final boolean getSuccess() {
    return this.success;
  }

  public ServiceContactResponse(boolean success) {
    this.success = success;
  }
}
