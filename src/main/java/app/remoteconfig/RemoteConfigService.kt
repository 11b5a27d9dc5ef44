/*
 * Configures Firebase Remote Config when the service starts and logs the outcome of one fetch.
 * onStart applies the fetch settings and the bundled XML defaults, then starts fetchAndActivate,
 * whose completion listener passes the task to onFetchComplete for logging.
 */
package app.remoteconfig

import service.BaseService
import app.time.TimeSpan
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import pl.lorletix.y24.mobi.android.App
import pl.lorletix.y24.mobi.android.R

class RemoteConfigService : BaseService() {
    override fun getTag() = "RemoteConfigService"
    override fun isEnabled() = true
    val debugMode: Boolean = !App.isReleaseBuild()

    override suspend fun onStart() {
        super.onStart()

        val configSettings = remoteConfigSettings {
            // Fetches within 12 hours of the last successful one are served from the cache instead
            // of the backend.
            minimumFetchIntervalInSeconds = TimeSpan.ofHours(12).toSeconds()
        }

        Firebase.remoteConfig.apply {
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(R.xml.remote_config_params)
            fetchAndActivate().addOnCompleteListener {
                onFetchComplete(it)
            }
        }
    }

    private fun onFetchComplete(task: Task<Boolean>) {
        // task.result is true only when fetched values were activated, false when nothing new was
        // applied.
        val message: String = if (task.isSuccessful) {
            "Config params updated: ${task.result}"
        } else {
            "Fetch failed: ${task.exception}"
        }
        logger.info(message)
    }
}
