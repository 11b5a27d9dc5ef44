/*
 * Maps the second part of a parsed Pair message onto a DeviceSettings model. Kind becomes the id,
 * mode is turned into a DeviceBrightness, and each integer in values becomes a PoiType in the same
 * order.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import java.util.ArrayList;

import pl.lorletix.y24.mobi.android.models.DeviceBrightness;
import pl.lorletix.y24.mobi.android.network.models.DeviceSettings;
import pl.lorletix.y24.mobi.android.network.models.PoiType;

import app.wire.Pair;

public final class GetDeviceSettingsResponseKt {
    static final DeviceSettings fromProto(Pair response) {
        int id = response.second.getKind();
        boolean enabled = response.second.isEnabled();
        DeviceBrightness brightness = DeviceBrightness.Companion.invoke(response.second.getMode());
        int[] enabledPoiTypes = response.second.values;
        // The list is sized to the array, so it never has to grow while filling; an empty values
        // array gives an empty list.
        ArrayList<PoiType> poiTypes = new ArrayList<>(enabledPoiTypes.length);
        for (int poiType : enabledPoiTypes) {
            poiTypes.add(PoiType.Companion.invoke(poiType));
        }
        return new DeviceSettings(id, enabled, brightness, poiTypes);
    }
}
