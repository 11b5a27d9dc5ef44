/*
 * Turns a set-alerts-settings reply into a response that carries no data.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.wire.EmptyMessage;

public final class SetAlertsSettingsParser implements ResponseParser<SetAlertsSettingsResponse> {

  public static final SetAlertsSettingsParser INSTANCE = new SetAlertsSettingsParser();

  @Override
  public SetAlertsSettingsResponse getResponse(byte[] buffer) throws java.io.IOException {
    // The parsed message is discarded; if parsing throws, the exception reaches the caller and no
    // response is built.
    EmptyMessage.parseFrom(buffer);
    return new SetAlertsSettingsResponse();
  }

  private SetAlertsSettingsParser() {
  }
}
