/*
 * Decodes an alert settings reply and packs its four fields into an AlertSettings wrapped in a
 * GetAlertsSettingsResponse.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import pl.lorletix.y24.mobi.android.network.models.AlertSettings;

import app.wire.Flags;

import kotlin.jvm.internal.Intrinsics;

public final class GetAlertsSettingsParser implements ResponseParser<GetAlertsSettingsResponse> {
  public static final GetAlertsSettingsParser INSTANCE = new GetAlertsSettingsParser();

  private GetAlertsSettingsParser() {
  }

  @Override
  public GetAlertsSettingsResponse getResponse(byte[] buffer) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(buffer, "buffer");

    Flags response = Flags.parseFrom(buffer);

    // The arguments are positional (enabled, visible, locked, then level), so their order must
    // match the AlertSettings constructor's parameters.
    return new GetAlertsSettingsResponse(new AlertSettings(response.getEnabled(), response.getVisible(), response.getLocked(), response.getLevel()));
  }
}
