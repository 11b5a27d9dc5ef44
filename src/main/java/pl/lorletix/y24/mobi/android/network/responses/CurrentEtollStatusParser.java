/*
 * Builds a CurrentEtollStatusResponse from a status message: the name becomes the device number,
 * the mode is resolved to a CurrentEtollState, the optional point is converted to Coordinates, and
 * the count and timestamp are passed on as the GPS count and last activity time.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import pl.lorletix.y24.mobi.android.network.models.Coordinates;
import pl.lorletix.y24.mobi.android.network.models.GpsPositionKt;

import app.wire.ScaleOffset;
import app.wire.Sample;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parses the status payload returned by the backend.
 */
public final class CurrentEtollStatusParser implements ResponseParser<CurrentEtollStatusResponse> {
  public static final CurrentEtollStatusParser INSTANCE = new CurrentEtollStatusParser();

  private CurrentEtollStatusParser() {
  }

  @Override
  public CurrentEtollStatusResponse getResponse(byte[] buffer) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(buffer, "buffer");

    Sample response = Sample.parseFrom(buffer);
    String deviceNumber = response.getName();
    Intrinsics.checkNotNullExpressionValue(deviceNumber, "response.deviceNumber");
    // An unlisted mode code resolves to UNKNOWN_CURRENT_ETOLL_STATE.
    CurrentEtollState currentEtollState = CurrentEtollState.Companion.invoke(response.getMode());
    ScaleOffset point = response.point;
    // A message without a point gives null coordinates, so fromProto is never called with null.
    Coordinates coordinates = point != null ? GpsPositionKt.fromProto(point) : null;
    Integer gpsCount = response.getCount();
    Long lastActivityMilis = response.getTimestamp();
    return new CurrentEtollStatusResponse(deviceNumber, currentEtollState, coordinates, gpsCount, lastActivityMilis);
  }
}
