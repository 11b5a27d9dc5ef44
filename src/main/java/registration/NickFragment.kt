/*
 * Shows the nick field, prefilled from the shared view model's nickField. initViews stores the
 * trimmed nick and calls checkNick. The answer comes back later through nickEvents and
 * nickProposals, which are observed with viewLifecycleOwner, so the observers end with the view
 * and are added again when it is rebuilt.
 */
package registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.postUnit
import com.google.android.material.textfield.TextInputLayout
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.util.setVisible
import register.BaseViewModelFragment
import register.RegisterViewModel.UiEvent

/** Registration's nick step: a nick the server accepts leads on to the terms; a taken one shows the server's proposals. */
open class NickFragment : BaseViewModelFragment() {

    override fun getScreenName() = "NickFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_register_nick, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layout = view.findViewById<TextInputLayout>(R.id.nickInputLayout)
        val proposals = view.findViewById<TextView>(R.id.nickProposals)
        // The layout must hold an EditText, or the !! throws.
        layout.editText!!.setText(viewModel.nickField.value)
        viewModel.nickEvents.observe(viewLifecycleOwner) {
            when (it) {
                UiEvent.Success -> viewModel.finishEvent.postUnit()
                is UiEvent.InputError -> layout.error = getString(it.msg)
                is UiEvent.SnackError -> baseActivity.showMessage(it.msg)
                else -> {}
            }
        }
        viewModel.nickProposals.observe(viewLifecycleOwner) {
            proposals.setVisible(it.isNotEmpty())
            // The text is set even when the list is empty and the view is hidden; ["Ann123",
            // "Ann456"] reads "Ann123, Ann456" inside the nick_proposals string.
            proposals.text = getString(R.string.nick_proposals, it.joinToString())
        }
    }

    override fun initViews() {
        val layout = requireView().findViewById<TextInputLayout>(R.id.nickInputLayout)
        // Clears the last check's error before the new check runs.
        layout.error = null
        viewModel.nickField.value = layout.editText!!.text.toString().trim()
        viewModel.checkNick()
    }

    companion object {
        fun newInstance() = NickFragment()
    }
}
