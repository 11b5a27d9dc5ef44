/*
 * Decodes a start-app reply into a UserProfile wrapped in a StartAppResponse. The bytes are parsed
 * once as a DetailedRecord. Its codes array maps one-to-one to Statement values, its records array
 * maps to device subscriptions, and its details map to Distances. These then join the record's
 * scalar getters in the UserProfile constructor.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.lorletix.y24.mobi.android.network.models.DeviceSubscriptionKt;
import pl.lorletix.y24.mobi.android.network.models.Distances;
import pl.lorletix.y24.mobi.android.network.models.DistancesKt;
import pl.lorletix.y24.mobi.android.network.models.Statement;
import pl.lorletix.y24.mobi.android.network.models.UserProfile;

import app.wire.Counters;
import app.wire.DetailedRecord;
import app.wire.Record;

public final class StartAppParser implements ResponseParser<StartAppResponse> {

  public static final StartAppParser INSTANCE = new StartAppParser();

  @Override
  public StartAppResponse getResponse(byte[] buffer) throws java.io.IOException {
    DetailedRecord response = DetailedRecord.parseFrom(buffer);
    int[] codes = response.codes;
    // The list is sized to codes.length and keeps array order, so three codes yield three
    // statements in the same order; an empty array gives an empty list.
    Collection statements = new ArrayList<>(codes.length);

    for (int code : codes) {
      statements.add(Statement.Companion.invoke(code));
    }

    // toList makes a separate List, so later adds to statements would not reach the profile.
    List acceptedStatements = CollectionsKt.toList(statements);
    Record[] devices = response.records;
    Collection subscriptions = new ArrayList<>(devices.length);

    for (Record device : devices) {
      subscriptions.add(DeviceSubscriptionKt.fromProto(device));
    }

    List deviceList = CollectionsKt.toList(subscriptions);
    Counters details = response.details;
    Distances distances = DistancesKt.fromProto(details);
    // Argument order must match the UserProfile constructor: the device list comes before the
    // accepted statements here.
    UserProfile userProfile = new UserProfile(response.getSequence(),
        deviceList, acceptedStatements, response.getTitle(),
        response.getPriority(), response.getVersion(),
        response.getFlags(), distances, response.getLevel());
    return new StartAppResponse(userProfile);
  }

  private StartAppParser() {
  }
}
