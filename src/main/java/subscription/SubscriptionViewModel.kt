/*
 * Holds the alert settings screen state: it loads the stored alert settings from the server once
 * on creation, copies them into four editable LiveData fields, and saves the edited values back on
 * request. alertsChanged is a mediator that recomputes hasChanges whenever the stored settings or
 * any editable field changes, so it shows whether the edits differ from the last loaded or saved
 * copy. A save reports its outcome through saveStatus and progress. On success it replaces the
 * stored copy and sends one analytics event per changed toggle.
 */
package subscription

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.socket.KotlinNetwork
import app.ui.ValueLiveData
import kotlinx.coroutines.launch
import app.progress.ProgressController
import pl.lorletix.y24.mobi.android.network.models.AlertSettings
import pl.lorletix.y24.mobi.android.network.requests.GetAlertsSettingRequest
import pl.lorletix.y24.mobi.android.network.requests.SetAlertsSettingsRequest
import pl.lorletix.y24.mobi.android.network.responses.GetAlertsSettingsResponse
import pl.lorletix.y24.mobi.android.network.responses.SetAlertsSettingsResponse
import analytics.AnalyticsTracker

class SubscriptionViewModel : ViewModel() {

    /**
     * saveStatus stays NONE until the first save attempt; only setAlertsSettingsToServer sets
     * SAVED or ERROR, and nothing here resets it.
     */
    enum class SaveStatus {
        NONE, ERROR, SAVED
    }

    /**
     * Last settings confirmed by the server, used as the baseline for hasChanges; null until the
     * initial load completes, and again if that load gets no response.
     */
    private val alertSettings = MutableLiveData<AlertSettings>()

    val nightStopEnabled = ValueLiveData(false)

    val antiTheftEnabled = ValueLiveData(false)

    val speedLimitEnabled = ValueLiveData(false)

    val speedLimitValue = ValueLiveData(0)

    val saveStatus = ValueLiveData(SaveStatus.NONE)

    val progress = ProgressController()

    val alertsChanged = MediatorLiveData<Boolean>()

    /**
     * If the load yields null, the editable fields keep their defaults (false, false, false, 0)
     * and alertsChanged stays true, because a null baseline never equals a built AlertSettings.
     */
    init {
        viewModelScope.launch {
            alertSettings.value = getAlertsSettingsFromServer()
            alertSettings.value?.let {
                nightStopEnabled.value = it.nightStopEnabled
                antiTheftEnabled.value = it.antiTheftEnabled
                speedLimitEnabled.value = it.speedLimitEnabled
                speedLimitValue.value = it.speedLimitValue
            }
        }
        observeSources()
    }

    // The change keys double as the analytics event names for the enabled state.
    private fun trackChanges(list: List<Pair<String, Boolean>>, context: Context) {
        // Keys other than the three matched below are ignored. Example: ("speedcontrol_enable",
        // false) sends "speedcontrol_disable".
        list.forEach { (key, state) ->
            when {
                key == "antytheft_enable" -> {
                    if (state) AnalyticsTracker.instance.trackEvent(context, "antytheft_enable")
                    else AnalyticsTracker.instance.trackEvent(context, "antytheft_disable")
                }
                key == "speedcontrol_enable" -> {
                    if (state) AnalyticsTracker.instance.trackEvent(context, "speedcontrol_enable")
                    else AnalyticsTracker.instance.trackEvent(context, "speedcontrol_disable")
                }
                key == "nocstop_enable" -> {
                    if (state) AnalyticsTracker.instance.trackEvent(context, "nocstop_enable")
                    else AnalyticsTracker.instance.trackEvent(context, "nocstop_disable")
                }
            }
        }
    }

    private fun setAlertsSettingsToServer(alertSettings: AlertSettings, context: Context) {
        // Snapshot the last saved settings before the request starts, because a successful save
        // below overwrites them and getChanged must compare the new settings against the previous
        // ones.
        val previousSettings = this.alertSettings.value
        progress.setLoading(true)
        viewModelScope.launch {
            val response = KotlinNetwork.send<SetAlertsSettingsResponse>(
                SetAlertsSettingsRequest(alertSettings)
            )
            // A null response counts as failure. Only success updates the baseline, so after an
            // error alertsChanged keeps reporting the unsaved edits.
            if (response != null) {
                saveStatus.value = SaveStatus.SAVED
                this@SubscriptionViewModel.alertSettings.value = alertSettings
                progress.finish()

                // No events are sent when there was no baseline, such as after a failed initial
                // load; a null result from getChanged also skips tracking.
                previousSettings?.let {
                    val list = alertSettings.getChanged(it)
                    if (list != null) {
                        trackChanges(list, context)
                    }
                }
            } else {
                saveStatus.value = SaveStatus.ERROR
                progress.setLoading(false)
            }
        }
    }

    /**
     * Builds settings from the current field values and compares them with the baseline by
     * AlertSettings equality; a null baseline always counts as changed.
     */
    private fun hasChanges(): Boolean {
        return this.alertSettings.value != AlertSettings(
            nightStopEnabled.value,
            antiTheftEnabled.value,
            speedLimitEnabled.value,
            speedLimitValue.value
        )
    }

    private suspend fun getAlertsSettingsFromServer(): AlertSettings? {
        val response =
            KotlinNetwork.send<GetAlertsSettingsResponse>(GetAlertsSettingRequest())
        // A missing response and a response without settings both yield null.
        return response?.alertSettings
    }

    /**
     * Sends a snapshot of the current field values, so edits made while the request is in flight
     * are not part of this save.
     */
    fun saveSettings(context: Context) {
        setAlertsSettingsToServer(
            AlertSettings(
                nightStopEnabled.value,
                antiTheftEnabled.value,
                speedLimitEnabled.value,
                speedLimitValue.value
            ), context
        )
    }

    fun setNightStopEnabled(enabled: Boolean) {
        nightStopEnabled.value = enabled
    }

    fun setAntiTheftEnabled(enabled: Boolean) {
        antiTheftEnabled.value = enabled
    }

    fun setSpeedLimitEnabled(enabled: Boolean) {
        speedLimitEnabled.value = enabled
    }

    fun setSpeedLimitValue(value: Int) {
        // Assigning a LiveData value notifies observers even when the value is equal, so this
        // check avoids recomputing alertsChanged for a repeated value.
        if (speedLimitValue.value != value) {
            speedLimitValue.value = value
        }
    }

    /**
     * Each source recomputes the whole comparison and ignores the emitted value, so the result is
     * the same whichever field triggered it.
     */
    private fun observeSources() {
        alertsChanged.addSource(alertSettings) { alertsChanged.value = hasChanges() }
        alertsChanged.addSource(nightStopEnabled) { alertsChanged.value = hasChanges() }
        alertsChanged.addSource(antiTheftEnabled) { alertsChanged.value = hasChanges() }
        alertsChanged.addSource(speedLimitEnabled) { alertsChanged.value = hasChanges() }
        alertsChanged.addSource(speedLimitValue) { alertsChanged.value = hasChanges() }
    }
}
