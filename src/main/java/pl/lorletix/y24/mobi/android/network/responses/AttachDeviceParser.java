/*
 * Singleton parser for the attach-device reply. It reads a ListMessage, converts each Record entry
 * into a DeviceSubscription through DeviceSubscriptionKt.fromProto and turns the message id into
 * an AttachDeviceStatus. Both go into an AttachDeviceResponse.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import java.util.ArrayList;

import pl.lorletix.y24.mobi.android.network.models.AttachDeviceStatus;
import pl.lorletix.y24.mobi.android.network.models.DeviceSubscription;
import pl.lorletix.y24.mobi.android.network.models.DeviceSubscriptionKt;

import app.wire.ListMessage;
import app.wire.Record;

import kotlin.jvm.internal.Intrinsics;

public final class AttachDeviceParser implements ResponseParser<AttachDeviceResponse> {
    public static final AttachDeviceParser INSTANCE = new AttachDeviceParser();

    private AttachDeviceParser() {
    }

    @Override
    public AttachDeviceResponse getResponse(byte[] buffer) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ListMessage response = ListMessage.parseFrom(buffer);
        Record[] protoDevices = response.entries;
        Intrinsics.checkNotNullExpressionValue(protoDevices, "response.devices");
        // Presized to the array length, and entries keep their order; an empty array gives an
        // empty device list, not null.
        ArrayList<DeviceSubscription> collection = new ArrayList<>(protoDevices.length);
        for (Record it : protoDevices) {
            // Each element is null-checked before conversion, so a null entry aborts the whole
            // parse.
            Intrinsics.checkNotNullExpressionValue(it, "it");
            collection.add(DeviceSubscriptionKt.fromProto(it));
        }
        // The status comes from the message's id field, mapped through
        // AttachDeviceStatus.Companion.
        return new AttachDeviceResponse(collection, AttachDeviceStatus.Companion.invoke(response.getId()));
    }
}
