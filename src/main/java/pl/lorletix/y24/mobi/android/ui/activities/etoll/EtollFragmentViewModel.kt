/*
 * Drives an e-toll screen by sending activate, status-check, deactivate and current-status
 * requests through four downloaders and publishing the results as LiveData. Each public call
 * launches a coroutine in the view model scope, flips the loading flag around one request, and on
 * success copies fields from the response into observable state. Activation and status checks map
 * the device's e-toll status onto a screen state, while deactivation only reports success through
 * a flag. A null response is treated as a network failure and shown as a toast.
 */
package pl.lorletix.y24.mobi.android.ui.activities.etoll

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pl.lorletix.y24.mobi.android.App
import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.models.DeviceEtollStatus
import pl.lorletix.y24.mobi.android.network.requests.ActivateEtollRequest
import pl.lorletix.y24.mobi.android.network.requests.CurrentEtollStatusRequest
import pl.lorletix.y24.mobi.android.network.requests.DeactivateEtollRequest
import pl.lorletix.y24.mobi.android.network.requests.EtollDeviceStatusRequest
import pl.lorletix.y24.mobi.android.network.responses.ActivateEtollResponse
import pl.lorletix.y24.mobi.android.network.responses.CurrentEtollStatusResponse
import pl.lorletix.y24.mobi.android.network.responses.DeactivateEtollResponse
import pl.lorletix.y24.mobi.android.network.responses.EtollDeactivateResult
import pl.lorletix.y24.mobi.android.network.responses.EtollDeviceStatusResponse
import pl.lorletix.y24.mobi.android.util.showToast
import pl.lorletix.y24.mobi.android.R
import app.ui.SingleLiveEvent
import app.ui.createUnitEvent

/**
 * Holds screen state and request results across configuration changes; the downloaders live
 * exactly as long as this view model.
 */
class EtollFragmentViewModel : ViewModel() {
    /**
     * Changes only when a response carries a pending or registered status, so an error response
     * leaves the current screen in place.
     */
    val viewState = MutableLiveData<EtollScreen>()
    val deviceNumberEvents = SingleLiveEvent<String>()
    val etollStatus = MutableLiveData<CurrentEtollStatusResponse>()
    val loading = MutableLiveData<Boolean>()
    val deactivateSuccess = MutableLiveData<Boolean>()
    /**
     * Set by activateDevice and checkDeviceStatus so that refreshDeviceStatus can repeat the last
     * check without a parameter.
     */
    var deviceNumber = ""
    val businessNumber = MutableLiveData<String>()
    val etollPin = MutableLiveData<String>()
    val refreshEvents = createUnitEvent()

    private val deviceStatusDownloader = DownloaderLite.create<EtollDeviceStatusRequest, EtollDeviceStatusResponse>()
    private val activateDownloader = DownloaderLite.create<ActivateEtollRequest, ActivateEtollResponse>()
    private val deactivateDownloader = DownloaderLite.create<DeactivateEtollRequest, DeactivateEtollResponse>()
    private val statusDownloader = DownloaderLite.create<CurrentEtollStatusRequest, CurrentEtollStatusResponse>()

    /**
     * Every downloader is initialized here and uninitialized in onCleared, so sends are valid only
     * between construction and clearing.
     */
    init {
        deviceStatusDownloader.initialize()
        activateDownloader.initialize()
        deactivateDownloader.initialize()
        statusDownloader.initialize()

        // Start with empty strings so observers get a non-null value before any response arrives.
        businessNumber.value = ""
        etollPin.value = ""
    }

    override fun onCleared() {
        super.onCleared()

        deviceStatusDownloader.uninitialize()
        activateDownloader.uninitialize()
        deactivateDownloader.uninitialize()
        statusDownloader.uninitialize()
    }

    /**
     * Sends an activation request and moves the screen to the waiting or manage state according to
     * the returned status.
     */
    fun activateDevice(deviceNumber: String) {
        this.deviceNumber = deviceNumber
        viewModelScope.launch {
            // The view model scope runs on the main thread, so setValue can be used here instead
            // of postValue.
            loading.value = true
            ActivateEtollRequest(deviceNumber).let {
                // A null result means the request failed, which the else branch reports as a
                // network error.
                val response = activateDownloader.send(it)
                if (response != null) {
                    businessNumber.value = response.businessNumber
                    etollPin.value = response.etollPin
                    when (response.etollStatus) {
                        DeviceEtollStatus.ETOLL_PENDING_REGISTRATION -> viewState.value = EtollScreen.DEVICE_ACTIVATION_WAIT
                        DeviceEtollStatus.ETOLL_REGISTERED -> viewState.value = EtollScreen.MANAGE_DEVICE
                        DeviceEtollStatus.ETOLL_NOT_REGISTERED, DeviceEtollStatus.UNKNOWN_DEVICE_ETOLL_STATUS -> {
                            // The same failure status gets a different message depending on the
                            // screen: on the activation screen it reads as a failed activation,
                            // elsewhere as failed data download.
                            if (viewState.value == EtollScreen.DEVICE_ACTIVATION) {
                                App.get().showToast(App.get().resources.getString(R.string.activate_error_text))
                            } else {
                                App.get().showToast(App.get().resources.getString(R.string.download_data_error_text))
                            }
                        }
                        else -> {

                        }
                    }
                } else {
                    App.get().showToast(App.get().resources.getString(R.string.network_error_text))
                }
                // Cleared after both the success and failure branches, so the spinner never stays
                // on after a finished request.
                loading.value = false
            }
        }
    }

    /**
     * With updateScreen false, the business number and PIN still update but the screen state and
     * any status toast are skipped; for example checkDeviceStatus(n, false) refreshes the details
     * silently.
     */
    fun checkDeviceStatus(deviceNumber: String, updateScreen: Boolean = true) {
        this.deviceNumber = deviceNumber
        viewModelScope.launch {
            loading.value = true
            EtollDeviceStatusRequest(deviceNumber).let {
                val response = deviceStatusDownloader.send(it)
                if (response != null) {
                    businessNumber.value = response.businessNumber
                    etollPin.value = response.etollPin
                    if (updateScreen) {
                        when (response.etollStatus) {
                            DeviceEtollStatus.ETOLL_PENDING_REGISTRATION -> viewState.value = EtollScreen.DEVICE_ACTIVATION_WAIT
                            DeviceEtollStatus.ETOLL_REGISTERED -> viewState.value = EtollScreen.MANAGE_DEVICE
                            DeviceEtollStatus.ETOLL_NOT_REGISTERED, DeviceEtollStatus.UNKNOWN_DEVICE_ETOLL_STATUS -> {
                                if (viewState.value == EtollScreen.DEVICE_ACTIVATION) {
                                    App.get().showToast(App.get().resources.getString(R.string.activate_error_text))
                                } else {
                                    App.get().showToast(App.get().resources.getString(R.string.download_data_error_text))
                                }
                            }
                            else -> {

                            }
                        }
                    }
                } else {
                    App.get().showToast(App.get().resources.getString(R.string.network_error_text))
                }
                loading.value = false
            }
        }
    }

    /**
     * Repeats the status check for the number stored by the last activateDevice or
     * checkDeviceStatus call, always with screen updates on.
     */
    fun refreshDeviceStatus() {
        checkDeviceStatus(deviceNumber)
    }

    /**
     * Does not store the number in deviceNumber, so a following refresh still targets the
     * previously checked device.
     */
    fun deactivateDevice(deviceNumber: String) {
        viewModelScope.launch {
            loading.value = true
            DeactivateEtollRequest(deviceNumber).let {
                val response = deactivateDownloader.send(it)
                if (response != null) {
                    when (response.etollDeactivateResult) {
                        // Only ever set to true here, so observers see success but never a reset
                        // to false from this method.
                        EtollDeactivateResult.ETOLL_DEACTIVATE_SUCCESS -> deactivateSuccess.value = true
                        EtollDeactivateResult.ETOLL_DEACTIVATE_ERROR, EtollDeactivateResult.UNKNOWN_ETOLL_DEACTIVATE_RESULT -> {
                            App.get().showToast(App.get().resources.getString(R.string.deactivate_error_text))
                        }
                        else -> {

                        }
                    }
                } else {
                    App.get().showToast(App.get().resources.getString(R.string.network_error_text))
                }
                loading.value = false
            }
        }
    }

    /**
     * Sets loading with postValue before launching, so the flag is queued even before the request
     * starts.
     */
    fun getStatus(deviceNumber: String) {
        loading.postValue(true)
        viewModelScope.launch {
            CurrentEtollStatusRequest(deviceNumber).let {
                val response = statusDownloader.send(it)
                if (response != null) {
                    // The whole response is published, leaving interpretation of its fields to the
                    // observer.
                    etollStatus.postValue(response)
                } else {
                    App.get().showToast(App.get().resources.getString(R.string.network_error_text))
                }
                loading.postValue(false)
            }
        }
    }
}
