package registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout
import pl.lorletix.y24.mobi.android.R
import register.BaseViewModelFragment
import register.RegisterViewModel.RegisterStep
import register.RegisterViewModel.UiEvent

/** Registration's first step: the server checks the e-mail before the password step. */
class EmailFragment : BaseViewModelFragment() {

    override fun getScreenName() = "EmailFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_register_email, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layout = view.findViewById<TextInputLayout>(R.id.emailInputLayout)
        layout.editText!!.setText(viewModel.emailField.value)
        viewModel.emailEvents.observe(viewLifecycleOwner) {
            when (it) {
                UiEvent.Success -> viewModel.step.value = RegisterStep.PASSWORD
                is UiEvent.InputError -> layout.error = getString(it.msg)
                is UiEvent.SnackError -> baseActivity.showMessage(it.msg)
                else -> {}
            }
        }
    }

    override fun initViews() {
        val layout = requireView().findViewById<TextInputLayout>(R.id.emailInputLayout)
        layout.error = null
        viewModel.emailField.value = layout.editText!!.text.toString().trim()
        viewModel.checkEmail()
    }

    companion object {
        fun newInstance() = EmailFragment()
    }
}
