/*
 * The activity starts on AutopayNavigationFragment and then reacts only to view-model LiveData.
 * Loading toggles the overlay, any event shows the network error, and the three responses decide
 * which fragment fills autopayContainer. Failures with a blank message fall back to requestFailed.
 */
package pl.lorletix.y24.mobi.android.ui.activities.autopay

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.fragments.AutopayHighwaysController
import app.info.AutopayNavigationFragment
import app.info.VerifyCodeFragment
import app.info.ViewCacheFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.network.models.autopay.AutopayResponseStatus
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.ui.activities.autopay.abstr.AutopayHighwaysViewModel

/**
 * Hosts the autopay screens: start, info, the profile form and the SMS code. A checked profile
 * leads to the code; a confirmed code (connect or register) to the autopay info.
 */
class AutopayHighwaysActivity : AbstractActivity(), AutopayHighwaysController {

    private val viewModel: AutopayHighwaysViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_autopay)
        // Only on a first start; after recreation, the fragment manager restores the current
        // fragment. It is kept off the back stack, so back from it has nothing to pop.
        if (savedInstanceState == null) replaceFragment(AutopayNavigationFragment(), false)
        viewModel.isLoading.observeValue(this) { setProgressVisible(it) }
        viewModel.events.observe(this) { showError(R.string.network_error_description) }
        viewModel.checkProfileResponse.observeValue(this) { response ->
            when {
                response == null -> {}
                response.status != AutopayResponseStatus.SUCCESS -> showFailure(response.errorMessage)
                // A success while the code screen is already shown, such as a redelivered value,
                // does not stack a second one.
                current() !is VerifyCodeFragment -> replaceFragment(VerifyCodeFragment(), true)
            }
        }
        // Connect and register confirmations end the same way.
        viewModel.connectConfirmResponse.observeValue(this) { it?.let { confirmed(it.status, it.errorMessage) } }
        viewModel.registerConfirmResponse.observeValue(this) { it?.let { confirmed(it.status, it.errorMessage) } }
    }

    override fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.autopayContainer, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun current(): Fragment? = supportFragmentManager.findFragmentById(R.id.autopayContainer)

    private fun showFailure(message: String?) =
        showMessage(if (message.isNullOrBlank()) getString(R.string.requestFailed) else message)

    private fun confirmed(status: AutopayResponseStatus, message: String?) {
        if (status != AutopayResponseStatus.SUCCESS) return showFailure(message)
        // A repeated success while ViewCacheFragment is already shown changes nothing.
        if (current() is ViewCacheFragment) return
        // Clears the whole back stack first, so back from ViewCacheFragment leaves the activity
        // rather than reaching the code screen.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        replaceFragment(ViewCacheFragment(), false)
    }
}
