/*
 * Lets a user set a new password using a token read from the link that opened the activity. When
 * the window attaches, the token is sent without a password to check it. A rejected token or a
 * failed request opens a shared dialog that ends the activity once it is closed. Submitting checks
 * the two password fields locally, then sends the token with the new password through the same
 * downloader. That downloader is initialized in onStart and uninitialized in onStop, and onStop
 * also closes the dialog.
 */
package pl.lorletix.y24.mobi.android.ui.activities.forgotpassword

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dialogs.ActivationDialog
import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.models.AuthorizationStatus
import pl.lorletix.y24.mobi.android.network.requests.ResetPasswordRequest
import pl.lorletix.y24.mobi.android.network.responses.ResetPasswordResponse
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.util.hideKeyboard
import crash.reporting.Analytics
import app.glide.LayoutIds
import app.glide.StringIds
import app.glide.ViewIds
import app.ui.async

class ResetPasswordActivity : AbstractActivity() {
    override fun getScreenName() = "ResetPasswordActivity"

    /**
     * Falls back to an empty string when the intent, its data or the query parameter is missing.
     * Being lazy, it is read on first access.
     */
    private val token: String by lazy { intent?.data?.getQueryParameter(TokenParameter) ?: "" }
    private val downloader = DownloaderLite.create<ResetPasswordRequest, ResetPasswordResponse>()
    /**
     * Built only when first read. The invalid-token and network-error messages share this one
     * dialog: confirming closes it, and closing it finishes the activity.
     */
    private val progressDialog = lazy {
        ActivationDialog(this).also {
            it.setDismissible(true)
            it.setActionButton(buttonText = StringIds.dialogConfirm) {
                it.close()
            }
            it.setOnClosed {
                finish()
            }
        }
    }

    /**
     * The token check runs here, after onCreate has set the layout, so the dialog container lookup
     * can find its view.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        checkToken()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityResetPassword)
        // A missing token is logged and reported at once, though the check on window attach still
        // follows.
        if (token.isBlank()) {
            Analytics.instance.logException(IllegalArgumentException("Cannot get token from url: ${intent?.dataString}"))
            showTokenInvalid()
        }
        (findViewById<ImageView>(ViewIds.backButton)).setOnClickListener { onBackClicked(view = it) }
        (findViewById<CardView>(ViewIds.submitButton)).setOnClickListener { onSubmitClicked(view = it) }
    }

    override fun onStart() {
        super.onStart()
        downloader.initialize()
    }

    override fun onStop() {
        super.onStop()
        downloader.uninitialize()
        progressDialog.value.close()
    }

    private fun checkToken() {
        ShowProgress()
        async {
            downloader.send(ResetPasswordRequest(token, null))
        }.onResult {
            HideProgress(false)
            // TOKEN_OK leaves the form usable. A null response is treated as a network failure,
            // and every other status counts as an invalid token.
            when (it?.status) {
                AuthorizationStatus.TOKEN_OK -> Unit
                null -> showNetworkError()
                else -> showTokenInvalid()
            }
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onSubmitClicked(view: View) {
        // Clearing both errors first means only the check that fails on this attempt shows a
        // message.
        findViewById<TextInputLayout>(ViewIds.passwordLayout).error = null
        findViewById<TextInputLayout>(ViewIds.repeatPasswordLayout).error = null
        val password = findViewById<TextInputEditText>(ViewIds.passwordInput).text
            .toString()
        val repeatedPassword = findViewById<TextInputEditText>(ViewIds.repeatPasswordInput).text
            .toString()
        // Only the first failing rule is reported. For example, "abc12" has length 5 and stops
        // here even if the repeat field differs.
        if (password.length < 6) {
            findViewById<TextInputLayout>(ViewIds.passwordLayout).error = getString(StringIds.passwordTooShort)
            return
        }
        if (password != repeatedPassword) {
            findViewById<TextInputLayout>(ViewIds.repeatPasswordLayout).error = getString(StringIds.passwordsMismatch)
            return
        }
        hideKeyboard()
        resetPassword(password)
    }

    private fun resetPassword(password: String) {
        ShowProgress()
        async {
            downloader.send(ResetPasswordRequest(token, password))
        }.onResult { response ->
            when (response?.status) {
                null -> {
                    HideProgress(false)
                    ShowFailure(StringIds.genericError)
                }
                AuthorizationStatus.OK -> {
                    ShowSuccess()
                    finish()
                }
                // Expired or unknown reset codes reuse the invalid-token dialog, so closing it
                // leaves the screen.
                AuthorizationStatus.RESET_CODE_EXPIRED,
                AuthorizationStatus.RESET_CODE_NOT_FOUND,
                -> {
                    HideProgress(false)
                    showTokenInvalid()
                }
                else -> {
                    HideProgress(false)
                    ShowFailure(StringIds.genericError)
                }
            }
        }
    }

    private fun showTokenInvalid() {
        progressDialog.value.apply {
            setHeader(StringIds.invalidTokenTitle)
            setDescription(StringIds.invalidTokenMessage)
            showIn(findViewById<CoordinatorLayout>(ViewIds.abstractContainer))
        }
    }

    private fun showNetworkError() {
        progressDialog.value.apply {
            setHeader(StringIds.connectionErrorTitle)
            setDescription(StringIds.genericError)
            showIn(findViewById<CoordinatorLayout>(ViewIds.abstractContainer))
        }
    }

    companion object {
        private const val TokenParameter = "token"
    }
}
