/*
 * Keeps the device settings in a shared cache and pushes local preference edits back to the
 * server. On start it registers listeners for fetch and change events, then fetches once. A fetch
 * posts IN_PROGRESS, then either the downloaded settings (also saved to preferences) or
 * NOT_FETCHED. Change events schedule a single pending sync job, which compares the cached
 * settings with preferences and uploads only when they differ. Listeners are removed on stop.
 */
package settings

import bus.CacheWriter
import events.EventBusHolder
import kotlinx.coroutines.Job
import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.models.DeviceSettings
import pl.lorletix.y24.mobi.android.network.requests.GetDeviceSettingsRequest
import pl.lorletix.y24.mobi.android.network.requests.UpdateDeviceSettingsRequest
import pl.lorletix.y24.mobi.android.network.responses.GetDeviceSettingsResponse
import pl.lorletix.y24.mobi.android.network.responses.UpdateDeviceSettingsResponse
import service.BaseService
import app.glide.UserSessionHelper
import util.launchDelayed

class SettingsService : BaseService() {
    private val tag = "SettingsService"
    /**
     * Read from the session helper on every call, so the answer follows the current login state
     * rather than the state at construction.
     */
    override fun requiresLogin(): Boolean = UserSessionHelper.INSTANCE.getUserInfo().isLoggedIn()
    override fun getTag() = tag
    override fun isEnabled() = true

    private val eventBus = EventBusHolder()
    /**
     * Holds at most one pending sync, because each new change event cancels the previous job, so a
     * burst of edits ends in one upload.
     */
    private var syncJob: Job? = null

    private val settingsDownloader: DownloaderLite<GetDeviceSettingsRequest, GetDeviceSettingsResponse> =
        DownloaderLite.create(this)

    private val updateSettingsDownloader: DownloaderLite<UpdateDeviceSettingsRequest, UpdateDeviceSettingsResponse> =
        DownloaderLite.create(this)

    init {
        // Seeds the cache so readers find a state before the first fetch completes.
        CacheWriter.post(SettingsState(SettingsState.Status.NOT_FETCHED))
    }

    private suspend fun fetchSettings() {
        logger.info("Fetching settings")
        CacheWriter.post(SettingsState(SettingsState.Status.IN_PROGRESS))
        val request = GetDeviceSettingsRequest()
        val response = settingsDownloader.send(request)
        // A null response and a response without settings are both handled as a failed download.
        val settings = response?.deviceSettings
        if (settings != null) {
            logger.info("Settings downloaded successfully")
            CacheWriter.post(SettingsState(settings))
            settings.saveToPrefs()
        } else {
            logger.info("Settings download failed")
            CacheWriter.post(SettingsState(SettingsState.Status.NOT_FETCHED))
        }
    }

    private fun initCheckSync(isConnected: Boolean) {
        syncJob?.cancel()
        // A change on a detail screen waits 5000 before checking, while leaving them checks at once.
        syncJob = launchDelayed(if (isConnected) 5000 else 0) {
            logger.info("Checking settings changes")
            // With no fetched settings in the cache there is nothing to compare against, so
            // nothing is uploaded.
            val originalSettings = CacheWriter.get<SettingsState>()?.getSettings() ?: return@launchDelayed
            if (originalSettings.equalsPrefs()) return@launchDelayed
            val currentSettings = DeviceSettings.fromPrefs()
            val response = updateSettingsDownloader.send(UpdateDeviceSettingsRequest(currentSettings))
            logger.info("Update settings status: ${response?.getStatus()}")
            // The cache is updated only on a true status. A failed or null response leaves the old
            // settings cached, so the next change event compares against them again.
            if (response?.getStatus() == true)
                CacheWriter.post(SettingsState(currentSettings))
        }
    }

    override suspend fun onStart() {
        super.onStart()
        eventBus.addEventListener(SettingsFetchEvent::class.java, false) {
            fetchSettings()
        }.addEventListener(SettingsChanged::class.java, false) {
            initCheckSync(it.fromDetailScreen)
        }
        // Runs after the listeners are registered, so one fetch happens even if no
        // SettingsFetchEvent is ever sent.
        fetchSettings()
    }

    override suspend fun onStop() {
        super.onStop()

        eventBus.removeAllListeners()
    }
}
