/*
 * Holds the device settings (volume, welcome sound switch, brightness and the POI types the user
 * wants to be informed about) and moves them to and from AppPreferences. fromPrefs builds an
 * instance from stored values, saveToPrefs writes one back, and equalsPrefs tells whether the
 * stored values still match. All three map the same seven POI types to the same boolean settings,
 * so a new type must be added in each of them.
 */
package pl.lorletix.y24.mobi.android.network.models

import app.prefs.AppPreferences
import app.prefs.AppPreferences.BooleanSetting
import app.prefs.AppPreferences.IntSetting
import pl.lorletix.y24.mobi.android.models.DeviceBrightness

/**
 * enabledPois lists only enabled types; a type missing from it counts as off, and a duplicate
 * changes nothing because isPoiEnabled only tests membership.
 */
data class DeviceSettings(
    val volume: Int,
    val welcomeSoundTurnedOn: Boolean,
    val brightness: DeviceBrightness,
    val enabledPois: List<PoiType>
) {
    companion object {
        fun fromPrefs() = with(AppPreferences.INSTANCE) {
            // Each POI type is paired with its stored flag, pairs with false are dropped and only
            // the types kept, so if only the danger and speed camera flags are true, enabledPois
            // is [DANGER, SPEED_CAMERA] in this list's order. Brightness is rebuilt from its
            // stored int through DeviceBrightness's companion invoke.
            DeviceSettings(
                enabledPois = listOf(
                    Pair(PoiType.DANGER, getBooleanValue(BooleanSetting.INFORM_DANGER)),
                    Pair(PoiType.ACCIDENT, getBooleanValue(BooleanSetting.INFORM_ROAD_ACCIDENT)),
                    Pair(PoiType.ROADWORKS, getBooleanValue(BooleanSetting.INFORM_ROAD_WORKS)),
                    Pair(
                        PoiType.STOPPED_VEHICLE,
                        getBooleanValue(BooleanSetting.INFORM_STOPPED_VEHICLE)
                    ),
                    Pair(
                        PoiType.SPEED_CAMERA,
                        getBooleanValue(BooleanSetting.INFORM_SPEED_CAMERA)
                    ),
                    Pair(
                        PoiType.UNDERCOVER,
                        getBooleanValue(BooleanSetting.INFORM_UNMARKED_POLICE)
                    ),
                    Pair(
                        PoiType.INSPECTION,
                        getBooleanValue(BooleanSetting.INFORM_INSPECTION)
                    )
                ).filter { it.second }.map {
                    it.first
                },
                volume = getIntValue(IntSetting.DEVICE_SOUND_SETTING),
                welcomeSoundTurnedOn = getBooleanValue(BooleanSetting.WELCOMING_SOUND_TURNED_ON),
                brightness = DeviceBrightness.Companion.invoke(
                    getIntValue(IntSetting.DEVICE_BRIGHTNESS),
                ),
            )
        }
    }

    /**
     * Writes every field, turning enabledPois back into one boolean per type, so each type absent
     * from the list is stored as false.
     */
    fun saveToPrefs() = with(AppPreferences.INSTANCE) {
        setBooleanValue(BooleanSetting.INFORM_DANGER, isPoiEnabled(PoiType.DANGER))
        setBooleanValue(BooleanSetting.INFORM_ROAD_ACCIDENT, isPoiEnabled(PoiType.ACCIDENT))
        setBooleanValue(BooleanSetting.INFORM_ROAD_WORKS, isPoiEnabled(PoiType.ROADWORKS))
        setBooleanValue(
            BooleanSetting.INFORM_STOPPED_VEHICLE,
            isPoiEnabled(PoiType.STOPPED_VEHICLE)
        )
        setBooleanValue(BooleanSetting.INFORM_SPEED_CAMERA, isPoiEnabled(PoiType.SPEED_CAMERA))
        setBooleanValue(BooleanSetting.INFORM_UNMARKED_POLICE, isPoiEnabled(PoiType.UNDERCOVER))
        setBooleanValue(BooleanSetting.INFORM_INSPECTION, isPoiEnabled(PoiType.INSPECTION))
        // Stored as its int value, the form fromPrefs passes back to DeviceBrightness.
        setIntValue(IntSetting.DEVICE_BRIGHTNESS, brightness.value)
        setIntValue(IntSetting.DEVICE_SOUND_SETTING, volume)
        setBooleanValue(BooleanSetting.WELCOMING_SOUND_TURNED_ON, welcomeSoundTurnedOn)
    }

    fun isPoiEnabled(poiType: PoiType): Boolean {
        return enabledPois.contains(poiType)
    }

    /**
     * Compares each stored value with this instance, stopping at the first mismatch; true means
     * saveToPrefs would write only values already stored.
     */
    fun equalsPrefs() = with(AppPreferences.INSTANCE) {
        getBooleanValue(BooleanSetting.INFORM_DANGER) == isPoiEnabled(PoiType.DANGER)
                && getBooleanValue(BooleanSetting.INFORM_ROAD_ACCIDENT) == isPoiEnabled(
            PoiType.ACCIDENT
        )
                && getBooleanValue(BooleanSetting.INFORM_ROAD_WORKS) == isPoiEnabled(PoiType.ROADWORKS)
                && getBooleanValue(BooleanSetting.INFORM_STOPPED_VEHICLE) == isPoiEnabled(
            PoiType.STOPPED_VEHICLE
        )
                && getBooleanValue(BooleanSetting.INFORM_SPEED_CAMERA) == isPoiEnabled(PoiType.SPEED_CAMERA)
                && getBooleanValue(BooleanSetting.INFORM_UNMARKED_POLICE) == isPoiEnabled(
            PoiType.UNDERCOVER
        )
                && getBooleanValue(BooleanSetting.INFORM_INSPECTION) == isPoiEnabled(PoiType.INSPECTION)
                && getIntValue(IntSetting.DEVICE_BRIGHTNESS) == brightness.value
                && getIntValue(IntSetting.DEVICE_SOUND_SETTING) == volume
                && getBooleanValue(BooleanSetting.WELCOMING_SOUND_TURNED_ON) == welcomeSoundTurnedOn
    }

}
