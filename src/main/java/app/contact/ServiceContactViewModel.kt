/*
 * Checks a service contact form and sends it to the server in the background. send() first sets
 * the three error flags for the view to observe. It makes the network call only when none of the
 * flags is raised. The result is then handed to the loading indicator on the main thread, or
 * signalled as a failure through errorEvent.
 */
package app.contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loading.LoadingIndicator
import app.reflect.isTrue
import app.socket.KotlinNetwork
import app.ui.ValueLiveData
import app.ui.createUnitEvent
import app.ui.postUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.lorletix.y24.mobi.android.network.requests.ServiceContactRequest
import pl.lorletix.y24.mobi.android.network.responses.ServiceContactResponse

class ServiceContactViewModel : ViewModel() {
    /**
     * Tracks the in-flight state of the send: set to loading before the request, then either
     * onSuccess() or loading cleared on failure.
     */
    val repository = LoadingIndicator()
    /**
     * Fired once per failed send, when the response is missing or not successful.
     */
    val errorEvent = createUnitEvent()
    val emailError = ValueLiveData(false)
    val phoneError = ValueLiveData(false)
    val subjectError = ValueLiveData(false)

    /**
     * Spaces are stripped before both checks, so "+48 123 456 789" becomes "+48123456789": length
     * 12 with the "+48" start, and all digits after the plus, so it is valid.
     */
    private fun isValidPhone(phone: String): Boolean {
        val newPhone = phone.replace(" ", "")
        val regex = Regex("^$|\\+?[0-9]+")
        return hasValidPrefix(newPhone) && newPhone.matches(regex)
    }

    /**
     * Accepts only two shapes: 12 characters beginning "+48", or exactly 9 characters not
     * beginning with "+"; digit content is checked separately by the regex.
     */
    private fun hasValidPrefix(phone: String): Boolean {
        if (phone.length == 12 && phone.substring(0, 3) == "+48") {
            return true
        }
        if (phone.length == 9 && phone.substring(0, 1) != "+") {
            return true
        }
        return false
    }

    fun send(email: String, phoneNumber: String, description: String) {
        emailError.value = false
        phoneError.value = false
        subjectError.value = false

        // Email is only required to be non-blank; its format is not checked here.
        emailError.value = email.isBlank()
        // An empty phone number is allowed and skips validation entirely; only a non-empty one
        // must pass isValidPhone.
        phoneError.value = (phoneNumber.isNotEmpty() && !isValidPhone(phoneNumber))
        subjectError.value = description.isBlank()

        if (emailError.value != true && phoneError.value != true && subjectError.value != true) {
            repository.setLoading(true)
            viewModelScope.launch(Dispatchers.IO) {
                val nwResponse =
                    KotlinNetwork.send<ServiceContactResponse>(ServiceContactRequest(email, phoneNumber, description))
                // Results are applied on the main thread so the indicator and event are updated
                // from there rather than from the IO worker.
                withContext(Dispatchers.Main) {
                    if (nwResponse?.success.isTrue())
                        repository.onSuccess()
                    else {
                        repository.setLoading(false)
                        errorEvent.postUnit()
                    }
                }
            }
        }
    }
}
