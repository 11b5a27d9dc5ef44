/*
 * Runs an autopay profile flow: it checks a profile by email and phone, confirms it with an SMS
 * code, and can send a login request. Each request sets isLoading, sends on the IO dispatcher,
 * then on Main posts the response to its own live data and clears isLoading. A null response posts
 * to events instead of any response live data. The shared profile carries state between calls, so
 * the check should run before confirm, which reads the status and confirm id the check stores.
 */
package pl.lorletix.y24.mobi.android.ui.activities.autopay.abstr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.socket.KotlinNetwork
import app.ui.ValueLiveData
import app.ui.createUnitEvent
import app.ui.postUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.autopay.AutopayConnectRequest
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayProfile
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayProfileStatus
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayResponseStatus
import pl.lorletix.y24.mobi.android.network.requests.AutopayCheckProfileRequest
import pl.lorletix.y24.mobi.android.network.requests.AutopayLoginRequest
import pl.lorletix.y24.mobi.android.network.requests.AutopayRegisterConfirmRequest
import pl.lorletix.y24.mobi.android.network.responses.AutopayCheckProfileResponse
import pl.lorletix.y24.mobi.android.network.responses.AutopayConnectConfirmResponse
import pl.lorletix.y24.mobi.android.network.responses.AutopayLoginResponse
import pl.lorletix.y24.mobi.android.network.responses.AutopayRegisterConfirmResponse

class AutopayHighwaysViewModel : ViewModel() {

    val isLoading = ValueLiveData(false)

    /**
     * Mutable state shared by all requests: the check step writes profileStatus and authConfirmId,
     * and sendConfirmRequest adds the SMS code and reads them back.
     */
    val profile = AutopayProfile()

    val loginResponse = ValueLiveData<AutopayLoginResponse?>(null)
    val checkProfileResponse = ValueLiveData<AutopayCheckProfileResponse?>(null)
    val connectConfirmResponse = ValueLiveData<AutopayConnectConfirmResponse?>(null)
    val registerConfirmResponse = ValueLiveData<AutopayRegisterConfirmResponse?>(null)

    // Fired when a request returns no response
    val events = createUnitEvent()

    fun sendCheckProfileRequest() {
        isLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val response =
                KotlinNetwork.send<AutopayCheckProfileResponse>(AutopayCheckProfileRequest(profile.email, profile.phone))
            withContext(Dispatchers.Main) {
                // A null response means the request returned nothing, so observers get a unit
                // event instead of a response value.
                if (response != null) {
                    checkProfileResponse.postValue(response)
                    // profileStatus changes only on SUCCESS, so a failed check leaves the earlier
                    // status in place, while authConfirmId below is stored for any non-null
                    // response.
                    if (response.status == AutopayResponseStatus.SUCCESS) {
                        profile.profileStatus = response.profileStatus
                    }
                    profile.authConfirmId = response.authConfirmId
                } else
                    events.postUnit()
                isLoading.postValue(false)
            }
        }
    }

    /**
     * Picks the request from profile.profileStatus: ACTIVE sends a connect request, NONE sends a
     * register-confirm request, and any other status sends nothing.
     */
    fun sendConfirmRequest(smsCode: String) {
        isLoading.postValue(true)
        // Stored before branching so the register request, which is built from the whole profile,
        // carries the code.
        profile.authConfirmCode = smsCode
        if (profile.profileStatus == AutopayProfileStatus.ACTIVE) {
            viewModelScope.launch(Dispatchers.IO) {
                val response = KotlinNetwork.send<AutopayConnectConfirmResponse>(
                    AutopayConnectRequest(
                        profile.authConfirmId,
                        profile.authConfirmCode,
                        profile.phone
                    )
                )
                withContext(Dispatchers.Main) {
                    if (response != null)
                        connectConfirmResponse.postValue(response)
                    else
                        events.postUnit()
                    isLoading.postValue(false)
                }
            }
        } else if (profile.profileStatus == AutopayProfileStatus.NONE) {
            viewModelScope.launch(Dispatchers.IO) {
                val response = KotlinNetwork.send<AutopayRegisterConfirmResponse>(AutopayRegisterConfirmRequest(profile))
                withContext(Dispatchers.Main) {
                    if (response != null)
                        registerConfirmResponse.postValue(response)
                    else
                        events.postUnit()
                    isLoading.postValue(false)
                }
            }
        } else {
            // No request is sent here, so only loading is cleared and neither a response nor an
            // event is posted.
            isLoading.postValue(false)
        }
    }

    /**
     * The login request is built with no profile data, so it can be sent without a prior check.
     */
    fun sendLoginRequest() {
        isLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val response = KotlinNetwork.send<AutopayLoginResponse>(AutopayLoginRequest())
            withContext(Dispatchers.Main) {
                if (response != null)
                    loginResponse.postValue(response)
                else
                    events.postUnit()
                isLoading.postValue(false)
            }
        }
    }
}
