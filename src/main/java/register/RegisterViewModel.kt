/*
 * Drives a multi-step sign-up flow. It holds the email, password and nick inputs as live values,
 * checks email and nick with the server, and then submits either a plain or a social-media
 * registration. Each request runs in viewModelScope and turns the shared loading controller on and
 * off around the call. The returned status is mapped to a UiEvent and posted on the stream for
 * that input. On success, registration writes session info and the stored login model before
 * signalling registerSuccess.
 */
package register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.glide.Flags
import app.glide.StringIds
import app.glide.UserSessionHelper
import app.progress.ProgressController
import app.prefs.AppPreferences
import app.socket.KotlinNetwork
import app.ui.SingleLiveEvent
import app.ui.ValueLiveData
import app.ui.createUnitEvent
import app.ui.postUnit
import kotlinx.coroutines.launch
import pl.lorletix.y24.actions.login.LoginType
import pl.lorletix.y24.mobi.android.App
import pl.lorletix.y24.mobi.android.models.registrationSetup
import pl.lorletix.y24.mobi.android.network.models.AuthorizationStatus
import pl.lorletix.y24.mobi.android.network.models.Statement
import pl.lorletix.y24.mobi.android.network.requests.AbstractRegistrationResponse
import pl.lorletix.y24.mobi.android.network.requests.CheckEmailRequest
import pl.lorletix.y24.mobi.android.network.requests.CheckNickRequest
import pl.lorletix.y24.mobi.android.network.requests.RegistrationRequest
import pl.lorletix.y24.mobi.android.network.requests.RegistrationSocialMediaRequest
import pl.lorletix.y24.mobi.android.network.responses.CheckEmailResponse
import pl.lorletix.y24.mobi.android.network.responses.CheckNickResponse
import pl.lorletix.y24.mobi.android.services.auth.LoginModel
import pl.lorletix.y24.mobi.android.util.showToast

class RegisterViewModel(private val authType: LoginType) : ViewModel() {
    val loading = ProgressController()
    val emailEvents = SingleLiveEvent<UiEvent>()
    val nickEvents = SingleLiveEvent<UiEvent>()
    val emailField by lazy { ValueLiveData("") }
    val passwordField by lazy { ValueLiveData("") }
    val nickField by lazy { ValueLiveData("") }
    /**
     * Replaced after every checkNick and register call, and emptied when there is no response or
     * it carries no suggestions.
     */
    val nickProposals = ValueLiveData<List<String>>(emptyList())
    /**
     * Starts at EMAIL. In this class only goToPreviousStep changes it, so moving forward must be
     * set by the caller.
     */
    val step = ValueLiveData(RegisterStep.EMAIL)
    val finishEvent = createUnitEvent()
    val registerSuccess = createUnitEvent()

    fun checkEmail() {
        viewModelScope.launch {
            loading.set(true)
            val request = CheckEmailRequest(emailField.value)
            val result = KotlinNetwork.send<CheckEmailResponse>(request)

            // A null result means no response and gives a snackbar error. Any status other than OK
            // or EMAIL_BUSY is shown as an invalid-email field error.
            val response = when (result?.status) {
                null -> UiEvent.SnackError(StringIds.errorGeneric)
                AuthorizationStatus.OK -> UiEvent.Success
                AuthorizationStatus.EMAIL_BUSY -> UiEvent.InputError(StringIds.errorEmailBusy)
                else -> UiEvent.InputError(StringIds.errorEmailInvalid)
            }

            // The when always yields an event, so loading is cleared on every path before the
            // event is posted.
            loading.set(false)
            emailEvents.postEvent(response)
        }
    }

    fun checkNick() {
        viewModelScope.launch {
            loading.set(true)
            val request = CheckNickRequest(nickField.value)
            val result = KotlinNetwork.send<CheckNickResponse>(request)
            // Suggestions are stored whatever the status, including OK.
            nickProposals.value = result?.nickProposals.orEmpty()

            // Unlike checkEmail, an unknown status here becomes a generic snackbar rather than a
            // field error. VULGAR_NICK and WRONG_NICK share one message.
            val response = when (result?.status) {
                null -> UiEvent.SnackError(StringIds.errorGeneric)
                AuthorizationStatus.OK -> UiEvent.Success
                AuthorizationStatus.VULGAR_NICK -> UiEvent.InputError(StringIds.errorNickInvalid)
                AuthorizationStatus.BUSY_NICK -> UiEvent.InputError(StringIds.errorNickBusy)
                AuthorizationStatus.WRONG_NICK -> UiEvent.InputError(StringIds.errorNickInvalid)
                else -> UiEvent.SnackError(StringIds.errorGeneric)
            }

            loading.set(false)
            nickEvents.postEvent(response)
        }
    }

    // Returns false when there is no earlier step to go back to.
    fun goToPreviousStep(): Boolean {
        // Going back runs NICK to PASSWORD to EMAIL, which differs from the order the enum
        // declares its constants.
        return when (step.value) {
            RegisterStep.EMAIL -> false
            RegisterStep.PASSWORD -> {
                step.value = RegisterStep.EMAIL
                true
            }
            RegisterStep.NICK -> {
                step.value = RegisterStep.PASSWORD
                true
            }
            else -> true
        }
    }

    fun register(checkedStatements: List<Statement>, socialId: String? = null) {
        viewModelScope.launch {
            // Loading goes only to nickEvents, since registration is started from the nick step.
            nickEvents.postEvent(UiEvent.Loading)
            loading.set(true)

            // A non-null socialId selects the social request, which sends authType and socialId
            // with the nick but no email or password.
            val request = if (socialId != null) {
                RegistrationSocialMediaRequest(authType, socialId, nickField.value, checkedStatements)
            } else {
                RegistrationRequest(emailField.value, passwordField.value, nickField.value, checkedStatements)
            }

            val result =
                KotlinNetwork.send<AbstractRegistrationResponse>(request)
            nickProposals.value = result?.nickProposals.orEmpty()

            val status = when (result?.status) {
                null -> UiEvent.SnackError(StringIds.errorGeneric)
                // Stores the activation id, nick and accepted statements in the user info. It also
                // saves a LoginModel, which keeps email and password only for EMAIL login; other
                // types save empty strings with their type.
                AuthorizationStatus.OK -> {
                    UserSessionHelper.INSTANCE.userInfo.registrationSetup(result.activationId, nickField.value, checkedStatements)
                    AppPreferences.INSTANCE.setObjectValue(
                        AppPreferences.ObjectSetting.LOGIN_MODEL,
                        if (authType == LoginType.EMAIL) {
                            LoginModel(emailField.value, passwordField.value, authType)
                        } else LoginModel("", "", authType)
                    )
                    UiEvent.Success
                }
                AuthorizationStatus.VULGAR_NICK -> UiEvent.InputError(StringIds.errorNickInvalid)
                AuthorizationStatus.BUSY_NICK -> UiEvent.InputError(StringIds.errorNickBusy)
                AuthorizationStatus.WRONG_NICK -> UiEvent.InputError(StringIds.errorNickInvalid)
                else -> {
                    // When the flag is enabled, the raw status is also shown as a toast before the
                    // generic error is returned.
                    if (Flags.INSTANCE.isEnabled()) {
                        App.instance.showToast("Status: ${result?.status}")
                    }
                    UiEvent.SnackError(StringIds.errorGeneric)
                }
            }

            loading.set(false)

            // Success is an object, so equality picks it out. It goes to registerSuccess, and
            // every failure goes to nickEvents for the nick screen.
            if (status == UiEvent.Success) {
                registerSuccess.postUnit()
            } else {
                nickEvents.postEvent(status)
            }
        }
    }

    /**
     * msg holds a StringIds value. InputError belongs to the input field, while SnackError is a
     * screen-wide message.
     */
    sealed class UiEvent {
        object Loading : UiEvent()
        object Success : UiEvent()
        data class InputError(val msg: Int) : UiEvent()
        data class SnackError(val msg: Int) : UiEvent()
    }

    enum class RegisterStep {
        EMAIL, NICK, PASSWORD
    }
}
