/*
 * Checks the password step on the device alone, with no server call. initViews clears both errors
 * and shows the first rule that fails. Only when both rules pass does it store the password in the
 * shared view model and move the step on to NICK.
 */
package registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout
import pl.lorletix.y24.mobi.android.R
import register.BaseViewModelFragment
import register.RegisterViewModel.RegisterStep

/** Registration's password step: at least 6 characters, typed twice alike. */
class PasswordFragment : BaseViewModelFragment() {

    override fun getScreenName() = "PasswordFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_register_password, container, false)

    override fun initViews() {
        val passwordLayout = requireView().findViewById<TextInputLayout>(R.id.passwordLayout)
        val repeatLayout = requireView().findViewById<TextInputLayout>(R.id.repeatPasswordLayout)
        passwordLayout.error = null
        repeatLayout.error = null
        // The password is not trimmed, so spaces count toward the 6 characters.
        val password = passwordLayout.editText!!.text.toString()
        when {
            // Length is tested first, so "abc" with a different repeat shows only the too-short
            // error.
            password.length < 6 -> passwordLayout.error = getString(R.string.passwordTooShort)
            password != repeatLayout.editText!!.text.toString() -> repeatLayout.error = getString(R.string.passwordsMismatch)
            else -> {
                viewModel.passwordField.value = password
                viewModel.step.value = RegisterStep.NICK
            }
        }
    }

    companion object {
        fun newInstance() = PasswordFragment()
    }
}
