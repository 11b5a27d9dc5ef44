/*
 * Hosts a RegisterFragment that completes a registration begun with a social login, using the
 * token, email and login type passed in the intent. The Continue button forwards to the fragment,
 * and the view model's finishEvent opens TermsActivity for a result. The accepted statement IDs
 * that come back are sent with the token to viewModel.register, and registerSuccess then reports
 * RESULT_OK and closes the screen. Leaving with back, or cancelling the activation dialog, logs
 * out the providers first.
 */
package pl.lorletix.y24.mobi.android.ui.activities.socialregister

import kotlinx.coroutines.Dispatchers
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import dialogs.ActivationDialog
import pl.lorletix.y24.actions.login.LoginType
import pl.lorletix.y24.mobi.android.network.models.Statement
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.ui.activities.terms.TermsActivity
import pl.lorletix.y24.mobi.android.util.intentExtra
import pl.lorletix.y24.mobi.android.util.setVisible
import register.RegisterFragment
import register.RegisterViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.glide.LayoutIds
import app.glide.StringIds
import app.glide.ViewIds
import app.ui.LogoutUtil
import app.ui.async

class SocialRegisterActivity : AbstractActivity() {

    private val TAG = "SocialRegisterActivity"

    /**
     * Read from the intent and passed unchanged to register once the terms are accepted.
     */
    private val tokenArg by intentExtra<String>("EXTRA_TOKEN")
    private val emailArg by intentExtra<String>("EXTRA_EMAIL")
    private val authType by intentExtra<LoginType>("EXTRA_AUTH_TYPE")

    // View model resolved for this activity, parametrized with the login type
    private val viewModel: RegisterViewModel by lazy {
        getViewModel<RegisterViewModel> { parametersOf(authType) }
    }

    /**
     * One shared instance, so both the loading callback and onStop can clear visibility updates
     * that are still pending.
     */
    private val handler = Handler()

    /**
     * Built on first access. Cancelling logs out the providers and closes the activity, while the
     * positive button only dismisses the dialog and leaves the user on this screen.
     */
    private val dialog: ActivationDialog by lazy {
        ActivationDialog(this).apply {
            setCancelable(true)
            setTitle(StringIds.dialogTitle)
            setMessage(StringIds.dialogMessage)
            setPositiveButton(StringIds.dialogPositive) { dismiss() }
            setOnCancelListener {
                LogoutUtil.logOutProviders(this@SocialRegisterActivity)
                finish()
            }
        }
    }

    override fun getScreenName(): String = TAG

    /**
     * Looked up again on every access, and null until the transaction in onCreate has been
     * committed.
     */
    private val fragment: RegisterFragment?
        get() = supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) as RegisterFragment?

    private fun onBackClicked(v: View) = onBackPressed()

    private fun onContinueClicked(v: View) {
        fragment?.continueRegistration()
    }

    private fun openTermsActivity() {
        val intent = Intent(this, TermsActivity::class.java)
            .putExtra("EXTRA_FROM_REGISTER", true)

        // This request code must match the check in onActivityResult, or the result is ignored.
        startActivityForResult(intent, 13214)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 13214 && resultCode == Activity.RESULT_OK) {
            // Each accepted long ID becomes a Statement. Missing data or a missing extra gives an
            // empty list, and register is still called with it.
            val statements = data?.getLongArrayExtra("EXTRA_ACCEPTED")?.map { Statement.Companion.invoke(it) } ?: emptyList()
            viewModel.register(statements, tokenArg)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The dialog is shown only when no email came in the intent, and this access is what first
        // creates it.
        if (emailArg == null) {
            dialog.attachTo(findViewById<CoordinatorLayout>(ViewIds.abstractContainer))
        }
    }

    override fun onBackPressed() {
        // Runs before super, so every back exit logs out the providers, including exits through
        // the on-screen back button.
        LogoutUtil.logOutProviders(this)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activitySocialRegister)

        findViewById<ImageView>(ViewIds.backButton).setOnClickListener { onBackClicked(it) }

        onLoadingChanged { loading ->
            val views = listOf<View>(findViewById(ViewIds.marginView))
            // Pending posts are cleared first so only the latest state is applied. If true and
            // then false arrive before the handler runs, the margin view ends up visible.
            handler.removeCallbacksAndMessages(null)
            handler.post {
                for (view in views) {
                    view.setVisible(!loading)
                }
            }
        }

        findViewById<TextView>(ViewIds.continueButtonText).setText(StringIds.continueLabel)
        findViewById<CardView>(ViewIds.continueButton).setOnClickListener { onContinueClicked(it) }

        // Registration itself waits until the terms screen returns RESULT_OK.
        viewModel.finishEvent.observe(this) {
            openTermsActivity()
        }

        viewModel.registerSuccess.observe(this) {
            async(Dispatchers.Main) {
                // The result is set and the activity finished only after delay() on the main
                // dispatcher.
                delay()
                setResult(Activity.RESULT_OK)
                finish()
            }.start()
        }

        // The fragment is added only when none exists, so a recreated activity keeps its restored
        // fragment.
        if (fragment == null) {
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.fragmentContainer, RegisterFragment.newInstance())
                .commit()
        }
    }

    override fun onStop() {
        super.onStop()
        // Prevents queued visibility changes from running after the activity stops.
        handler.removeCallbacksAndMessages(null)
    }

    companion object

}
