/*
 * Decodes a device-subscriptions reply. The buffer is parsed as a RecordList,
 * DeviceSubscriptionKt.fromProto turns each Record in its entries into a DeviceSubscription, and
 * the result is wrapped in an ObtainSubscriptionsResponse.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import java.util.ArrayList;

import pl.lorletix.y24.mobi.android.network.models.DeviceSubscription;
import pl.lorletix.y24.mobi.android.network.models.DeviceSubscriptionKt;

import app.wire.Record;
import app.wire.RecordList;

public final class ObtainSubscriptionsParser implements ResponseParser<ObtainSubscriptionsResponse> {
    public static final ObtainSubscriptionsParser INSTANCE = new ObtainSubscriptionsParser();

    private ObtainSubscriptionsParser() {}

    @Override
    public ObtainSubscriptionsResponse getResponse(byte[] buffer) throws java.io.IOException {
        Record[] entries = RecordList.parseFrom(buffer).entries;
        ArrayList<DeviceSubscription> subscriptions = new ArrayList<>(entries.length);
        // Entries are converted one by one in message order. The list therefore has exactly as
        // many subscriptions as there are entries, which may be none.
        for (Record entry : entries) {
            subscriptions.add(DeviceSubscriptionKt.fromProto(entry));
        }
        return new ObtainSubscriptionsResponse(subscriptions);
    }
}
