/*
 * Carries one immutable status flag, true when UpdateDeviceSettingsParser saw a count of exactly
 * 1.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

public final class UpdateDeviceSettingsResponse extends ProtobufResponse {
  private final boolean status;

  public final boolean getStatus() {
    return this.status;
  }

  public UpdateDeviceSettingsResponse(boolean status) {
    this.status = status;
  }
}
