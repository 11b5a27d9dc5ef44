/*
 * Mirrors SettingsService's sync status into LiveData for the settings screens. It subscribes to
 * the bus while alive.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.ui.ValueLiveData
import bus.CacheWriter
import events.EventBusHolder
import settings.SettingsState
import settings.SettingsSync

/** The settings screens' view of the sync state that SettingsService keeps on the bus. */
class SettingsViewModel : ViewModel() {
    private val bus = EventBusHolder()

    /**
     * The state starts from the last cached SettingsState on the bus, or NOT_FETCHED if none has
     * been posted yet.
     */
    val state = ValueLiveData(CacheWriter.get<SettingsState>()?.status ?: SettingsSync.SettingsState.NOT_FETCHED)

    init {
        bus.subscribe(SettingsState::class.java) { state.value = it.status }
    }

    /**
     * Clearing the bus ends the subscription, so a destroyed view model stops receiving states.
     */
    override fun onCleared() = bus.clear()
}
