/*
 * Runs email sign-up as a series of steps: the view model's step value picks which fragment
 * (email, nick or password) fills the container. Next asks the current fragment to initViews, and
 * back moves to the previous step before leaving the screen. When finishEvent fires, the terms
 * screen opens for a result, and the statement ids it returns are passed to viewModel.register.
 * registerSuccess then finishes with RESULT_OK. A Handler shows or hides the margin view as the
 * keyboard changes, and its pending posts are cleared in onStop.
 */
package pl.lorletix.y24.mobi.android.ui.activities.register

import kotlinx.coroutines.Dispatchers
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.lorletix.y24.actions.login.LoginType
import pl.lorletix.y24.mobi.android.network.models.Statement
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.ui.activities.terms.TermsActivity
import pl.lorletix.y24.mobi.android.util.setVisible
import register.BaseViewModelFragment
import registration.EmailFragment
import registration.NickFragment
import registration.PasswordFragment
import register.RegisterViewModel
import app.glide.LayoutIds
import app.glide.ViewIds
import app.ui.async

class RegisterActivity : AbstractActivity() {
    override val tag = "RegisterActivity"

    /**
     * The view model is created with LoginType.EMAIL as its parameter.
     */
    private val viewModel: RegisterViewModel by viewModel {
        parametersOf(LoginType.EMAIL)
    }

    private val handler = Handler()

    /**
     * This is null while the container holds no fragment, so Next then does nothing.
     */
    private val currentFragment
        get() = supportFragmentManager
            .findFragmentById(ViewIds.fragmentContainer) as BaseViewModelFragment?

    private fun replaceFragment(fragment: BaseViewModelFragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(ViewIds.fragmentContainer,
                     fragment).commit()
    }

    private fun openTermsActivity() {
        // Loading stays visible until onActivityResult calls hideLoading.
        showLoading()

        startActivityForResult(Intent(this,
            TermsActivity::class.java).apply {
            putExtra("EXTRA_FROM_REGISTER", true)
        }, REQUEST_CODE_TERMS)
    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    private fun onNextClicked(v: View) {
        currentFragment?.initViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode,
            resultCode,
            data)

        // hideLoading runs before the request code check, so any returning result clears the
        // loading shown by openTermsActivity.
        hideLoading()

        if (requestCode != REQUEST_CODE_TERMS)
            return

        if (resultCode != RESULT_OK)
            return

        // Missing data or a missing extra gives an empty list, so register is still called with no
        // statements. For example, ids [3, 7] become two Statement values.
        data?.getLongArrayExtra("EXTRA_ACCEPTED")
            ?.map(Statement.Companion::invoke)
            .orEmpty()
            .let {
                viewModel.register(it)
            }
    }

    override fun onBackPressed() {
        // The activity closes normally only when the view model reports no previous step by
        // returning false.
        if (!viewModel.goToPreviousStep())
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activityRegister)

        findViewById<ImageView>(ViewIds.backButton).setOnClickListener(this::onBackClicked)

        setKeyboardListener { visible ->
            val marginViews = listOf<View>(findViewById<View>(ViewIds.margin))

            // Dropping pending posts means that, when keyboard events arrive quickly, only the
            // latest state is applied.
            handler.removeCallbacksAndMessages(null)
            handler.post {
                marginViews.forEach {
                    // The margin is hidden while the keyboard is visible.
                    it.setVisible(!visible)
                }
            }
        }

        viewModel.step.observe(this) {
            // Steps other than the three listed give null, so the shown fragment is kept.
            when (it) {
                RegisterViewModel.RegisterStep.EMAIL -> EmailFragment.newInstance()
                RegisterViewModel.RegisterStep.NICK -> NickFragment.newInstance()
                RegisterViewModel.RegisterStep.PASSWORD -> PasswordFragment.newInstance()
                else -> null
            }?.let(::replaceFragment)
        }

        viewModel.finishEvent.observe(this) {
            openTermsActivity()
        }

        viewModel.registerSuccess.observe(this) {
            // The block runs on the main dispatcher and is launched by start(). It waits for
            // loading to end before reporting RESULT_OK.
            async(this,
                Dispatchers.Main) {
                waitForLoading()

                setResult(RESULT_OK)
                finish()
            }.start()
        }

        findViewById<CardView>(ViewIds.nextButton).setOnClickListener(this::onNextClicked)
    }

    override fun onStop() {
        super.onStop()

        // Clearing queued margin toggles stops them from running after the screen is stopped.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * This code matches the terms screen's result in onActivityResult.
         */
        private const val REQUEST_CODE_TERMS = 13214
    }
}
