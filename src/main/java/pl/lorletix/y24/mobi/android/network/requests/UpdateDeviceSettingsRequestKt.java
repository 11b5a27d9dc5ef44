/*
 * Converts DeviceSettings into the PackedIntMessage sent for a settings update. Brightness, volume
 * and the welcome-sound flag fill scalar fields, and the enabled point-of-interest types become a
 * packed int array.
 */
package pl.lorletix.y24.mobi.android.network.requests;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;

import pl.lorletix.y24.mobi.android.network.models.DeviceSettings;
import pl.lorletix.y24.mobi.android.network.models.PoiType;

import app.wire.PackedIntMessage;

public final class UpdateDeviceSettingsRequestKt {
    static final PackedIntMessage toProto(DeviceSettings settings) {
        PackedIntMessage protoDeviceSettingsUpdateRequest = new PackedIntMessage();
        // Brightness is sent as its numeric value rather than the object itself.
        protoDeviceSettingsUpdateRequest.setMode(settings.getBrightness().getValue());
        protoDeviceSettingsUpdateRequest.setKind(settings.getVolume());
        protoDeviceSettingsUpdateRequest.setEnabled(settings.getWelcomeSoundTurnedOn());
        Iterable<PoiType> enabledPois = (Iterable) settings.getEnabledPois();
        // Presizes the list to the source's size, or to 10 when the source is not a Collection.
        // Values keep iteration order, so three enabled types become a three-element int array in
        // the same order; no types gives an empty array.
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(enabledPois, 10));
        for (PoiType type : enabledPois) {
            collection.add(type.getValue());
        }
        protoDeviceSettingsUpdateRequest.values = CollectionsKt.toIntArray(collection);
        return protoDeviceSettingsUpdateRequest;
    }
}
