/*
 * Validates an edited email and phone, sends them to the server and reports the outcome through
 * observable fields. update checks the fields synchronously and sets the error flags. Only when
 * both checks pass does it launch a coroutine in viewModelScope that sends the edit request. The
 * reply's password flag selects the result. On success it reloads the subscription list with the
 * downloader created in init, writes that list into the shared session's device list, ends loading
 * and fires closeEvent.
 */
package app.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.glide.UserSessionHelper
import app.progress.ProgressController
import app.socket.KotlinNetwork
import app.ui.SingleLiveEvent
import app.ui.ValueLiveData
import kotlinx.coroutines.launch
import pl.lorletix.y24.mobi.android.models.update as updateUserInfo
import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.requests.EditSubscriptionDataRequest
import pl.lorletix.y24.mobi.android.network.requests.ObtainSubscriptionsRequest
import pl.lorletix.y24.mobi.android.network.responses.EditSubscriptionDataResponse
import pl.lorletix.y24.mobi.android.network.responses.ObtainSubscriptionsResponse

class EditViewModel : ViewModel() {

    enum class SaveResult {
        WRONG_PASSWORD,
        NONE,
        UPDATED,
        NETWORK_ERROR
    }

    /**
     * Created and initialized once in init; used only to reload subscriptions after a successful
     * save.
     */
    private val downloader: DownloaderLite<ObtainSubscriptionsRequest, ObtainSubscriptionsResponse>

    val emailError = ValueLiveData(false)
    val phoneError = ValueLiveData(false)
    val updateState = ValueLiveData(SaveResult.NONE)
    val loading = ProgressController()
    val updateResult get() = updateState
    val closeEvent = SingleLiveEvent<Unit>()

    fun updateData(email: String, phoneNumber: String) = update(email, phoneNumber)

    init {
        downloader = DownloaderLite.create()
        downloader.initialize()
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun update(email: String, phoneNumber: String) {
        emailError.value = false
        phoneError.value = false
        // Clears the previous outcome so observers don't keep showing an old result while this
        // attempt runs.
        updateState.value = SaveResult.NONE

        emailError.value = email.isBlank()
        // An empty phone is accepted, while a blank email is rejected; when either flag is set, no
        // request is sent and only the flags change.
        phoneError.value = phoneNumber.isNotEmpty() && !isValidPhone(phoneNumber)

        val fieldsValid =
                (emailError.value == false && phoneError.value == false)

        if (fieldsValid) {
            // Every branch of the reply handling below turns loading off again.
            loading.setLoading(true)
            viewModelScope.launch {
                val response = KotlinNetwork.send<EditSubscriptionDataResponse>(EditSubscriptionDataRequest(email, phoneNumber))
                // A null response, or a reply with no flag, falls to else and is reported as
                // NETWORK_ERROR.
                when (response?.passwoordCorrect) {
                    false -> {
                        updateState.postValue(SaveResult.WRONG_PASSWORD)
                        loading.setLoading(false)
                    }
                    true -> {
                        updateState.postValue(SaveResult.UPDATED)
                        // Suspends until the reload ends, so closeEvent fires only afterwards; a
                        // failed reload still closes the screen.
                        updateUserInfoFromServer()
                        loading.stop()
                        closeEvent.postEvent(Unit)
                    }
                    else -> {
                        updateState.postValue(SaveResult.NETWORK_ERROR)
                        loading.setLoading(false)
                    }
                }
            }
        }
    }

    private suspend fun updateUserInfoFromServer() {
        // pobierz na nowo listę unterów z serwera
        val response = downloader.send(ObtainSubscriptionsRequest())
        // A null response or list leaves the stored devices untouched; otherwise the list is
        // replaced, not merged.
        response?.subscriptions?.let {
            UserSessionHelper.INSTANCE.userInfo.updateUserInfo {
                userProfile?.devices?.clear()
                userProfile?.devices?.addAll(it)
            }
        }
    }

    private fun isValidPhone(phone: String): Boolean {
        // Spaces are stripped first, so "600 700 800" becomes "600700800", which is nine digits
        // with no leading plus and therefore valid.
        val phoneFormated = phone.replace(" ", "")
        val validPhoneRegex = Regex("^$|\\+?[0-9]+")
        // Both checks must hold: "60070080a" has the local length but fails the digit pattern, and
        // "   " becomes "", which matches the pattern but fails the length check.
        return isLocalPhoneFormat(phoneFormated) && phoneFormated.matches(validPhoneRegex)
    }

    // Accepts "+48" followed by 9 digits, or 9 characters without a leading "+"
    private fun isLocalPhoneFormat(phone: String): Boolean {
        // The length is checked before substring, so shorter input never reaches the substring
        // call.
        if (phone.length == 12 && phone.substring(0, 3) == "+48") {
            return true
        }
        if (phone.length == 9 && phone.substring(0, 1) != "+") {
            return true
        }
        return false
    }
}
