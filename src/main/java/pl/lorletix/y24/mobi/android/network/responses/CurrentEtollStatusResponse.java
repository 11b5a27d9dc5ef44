/*
 * Immutable snapshot of a device's e-toll status; the device number and state are required, while
 * coordinates, GPS count and last activity time may each be null and must be checked by callers.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import pl.lorletix.y24.mobi.android.network.models.Coordinates;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentEtollStatusResponse extends ProtobufResponse {
  private final String deviceNumber;
  private final CurrentEtollState currentEtollState;
  private final Coordinates coordinates;
  private final Integer gpsCount;
  /**
   * Boxed types let each of these three values be absent, which a primitive could not.
   */
  private final Long lastActivityMilis;

  public CurrentEtollStatusResponse(String deviceNumber,
                                    CurrentEtollState currentEtollState,
                                    Coordinates coordinates,
                                    Integer gpsCount,
                                    Long lastActivityMilis) {
    super();
    // Only these two fields are null-checked; the remaining three are stored as given.
    Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
    Intrinsics.checkNotNullParameter(currentEtollState, "currentEtollState");
    this.deviceNumber = deviceNumber;
    this.currentEtollState = currentEtollState;
    // When built by CurrentEtollStatusParser, null here means the status message carried no point.
    this.coordinates = coordinates;
    this.gpsCount = gpsCount;
    this.lastActivityMilis = lastActivityMilis;
  }

  public final Coordinates getCoordinates() {
    return coordinates;
  }
  
  public final CurrentEtollState getCurrentEtollState() {
    return currentEtollState;
  }
  
  public final String getDeviceNumber() {
    return deviceNumber;
  }

  public final Integer getGpsCount() {
    return gpsCount;
  }

  public final Long getLastActivityMilis() {
    return lastActivityMilis;
  }
}
