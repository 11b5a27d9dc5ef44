/*
 * Reads a CountMessage from the reply and reports success only when its count is exactly 1.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.wire.CountMessage;

public final class UpdateDeviceSettingsParser implements ResponseParser<UpdateDeviceSettingsResponse> {

  public static final UpdateDeviceSettingsParser INSTANCE = new UpdateDeviceSettingsParser();

  @Override
  public UpdateDeviceSettingsResponse getResponse(byte[] buffer) throws java.io.IOException {
    // Any other count, such as 0 or 2, gives false; ServiceContactParser instead treats a value of
    // 0 as success.
    boolean status = CountMessage.parseFrom(buffer).getCount() == 1;
    return new UpdateDeviceSettingsResponse(status);
  }

  private UpdateDeviceSettingsParser() {
  }
}
