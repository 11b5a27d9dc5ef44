/*
 * Models the settings sync as three statuses and a state object that carries the fetched settings.
 * It also defines the two bus events that make SettingsService sync or refetch. Only the FETCHED
 * status ever carries settings.
 */
package settings

import pl.lorletix.y24.mobi.android.network.models.DeviceSettings

/** The device settings' sync as the settings screens see it. */
object SettingsSync {
    enum class SettingsState { NOT_FETCHED, IN_PROGRESS, FETCHED }
}

/** The sync state that SettingsService keeps on the bus: its status and, once fetched, the device's settings. */
class SettingsState private constructor(val status: SettingsSync.SettingsState, private val settings: DeviceSettings?) {
    /**
     * Any status given without settings leaves getSettings null, including FETCHED if it is passed
     * here.
     */
    constructor(status: SettingsSync.SettingsState) : this(status, null)
    /**
     * This is the only path that attaches settings, and it always sets the status to FETCHED.
     */
    constructor(settings: DeviceSettings) : this(SettingsSync.SettingsState.FETCHED, settings)

    fun getSettings() = settings

    /** The service's names of the statuses. */
    object Status {
        /**
         * There is no FETCHED alias, so a fetched state comes only from the settings constructor.
         */
        val NOT_FETCHED = SettingsSync.SettingsState.NOT_FETCHED
        val IN_PROGRESS = SettingsSync.SettingsState.IN_PROGRESS
    }
}

/**
 * A settings screen changed the settings: true from a detail screen (the sync waits for more
 * changes), false when the user is back on the main settings screen (the sync runs at once).
 */
class SettingsChanged(val fromDetailScreen: Boolean)

/** Asks SettingsService to fetch the device's settings again. */
object SettingsFetchEvent
