/*
 * Lists the user's not-yet-accepted statements as checkable items and then either returns the
 * accepted ids to the calling screen or submits them through the presenter. The item list is built
 * once and shared by the adapter, the "check all" listener and the accept button. All three read
 * or change the items' accepted flags. The presenter is started in onStart and stopped in onStop.
 */
package pl.lorletix.y24.mobi.android.ui.activities.terms

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import pl.lorletix.y24.mobi.android.R
import app.glide.UserSessionHelper
import dialogs.ActivationDialog
import app.ui.setStyledSpan
import app.ui.setFontSpan
import app.ui.async
import kotlinx.android.synthetic.main.activity_terms.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navigation.ActivityNavigator
import pl.lorletix.y24.mobi.android.network.models.Statement
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.ui.activities.CloseActivity
import pl.lorletix.y24.mobi.android.util.intentExtraOrDefault
import pl.lorletix.y24.mobi.android.util.toColor
import terms.presenter.StatementItem
import terms.TermsAdapter
import terms.presenter.TermsPresenter

class TermsActivity : AbstractActivity() {

    companion object

    private val screen = "TermsActivity"
    private val fromRegister: Boolean by intentExtraOrDefault("EXTRA_FROM_REGISTER", false)
    private val presenter: TermsPresenter by lazy { TermsPresenter() }
    /**
     * Built lazily on first use, with every item unchecked. The adapter gets these same instances,
     * so flags changed here show in the list after notifyDataSetChanged.
     */
    private val statements: List<StatementItem> by lazy {
        UserSessionHelper.INSTANCE.userInfo.notAcceptedStatements.map { StatementItem(it, false) }
    }
    private val dialog: ActivationDialog by lazy {
        ActivationDialog(this).apply {
            withCloseIcon(true)
            withTitle(R.string.terms_required_title)
            withButton(R.string.ok) { dismiss() }
        }
    }
    /**
     * Sets every item to the box's new state, whether checked or unchecked. It scrolls down to the
     * list only when checking.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        statements.forEach {
            it.accepted = isChecked
        }
        recycler.adapter?.notifyDataSetChanged()
        if (isChecked) {
            scroll.smoothScrollTo(0, recycler.y.toInt())
        }
    }

    override fun getScreenName() = screen

    override fun onBackPressed() {
        super.onBackPressed()
        // The CloseActivity.close call is made only when the screen was not opened from
        // registration, and it runs after the default back handling.
        if (!fromRegister) CloseActivity.close(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_terms)

        recycler.layoutManager = LinearLayoutManager(this)
        // The trailing lambda is the adapter's per-item callback. It re-derives the "check all"
        // state from the items.
        recycler.adapter = TermsAdapter(this, statements) {
            // Sync the "check all" box with the items without triggering its listener
            checkAll.post {
                checkAll.setOnCheckedChangeListener(null)
                // With no statements, all returns true, so the box ends up checked.
                checkAll.isChecked = statements.all { it.accepted }
                checkAll.setOnCheckedChangeListener(checkedChangeListener)
            }
        }
        checkAll.setOnCheckedChangeListener(checkedChangeListener)
        selectAll.setOnClickListener {
            checkAll.toggle()
        }
        back.setOnClickListener {
            onBackPressed()
        }
        accept.setOnClickListener {

            val required = statements.filter { it.statement.isRequired }
            // Only required items block acceptance. Optional ones may stay unchecked and are
            // simply left out of the accepted list.
            val requiredNotAccepted = required.any { s -> !s.accepted }
        if(required.isNotEmpty() && requiredNotAccepted) {
            dialog.show(abstractContainer!!)
            return@setOnClickListener
        }

            val accepted = statements.filter { it.accepted }
            val acceptedStatements = accepted.map { it.statement }
            if (fromRegister) {
                setResult(Activity.RESULT_OK, Intent().apply {
                    // Only the checked statements are sent, as the long array of their value
                    // fields. For example, two checked items give a two-element array.
                    putExtra("EXTRA_ACCEPTED", acceptedStatements.map { it.value }.toLongArray())
                })
                finish()
            } else {
                // Progress is shown on the main dispatcher before the presenter call. A null
                // result counts as failure: progress is hidden and an error is shown. Any other
                // result opens the main screen and finishes this one.
                this.async {
                    withContext(Dispatchers.Main) { showProgress() }
                    presenter.acceptStatements(acceptedStatements)
                }.onResult {
                    if (it == null) {
                        hideProgress(false)
                        showMessage(R.string.terms_accept_error)
                    } else {
                        hideProgressAfterDelay()
                        ActivityNavigator.openMain(this)
                        finish()
                    }
                }
            }
        }

        // The styled rules text is built only while the rules statement is still pending.
        // Otherwise its title and text are hidden.
        val hasRules = statements.any { it.statement == Statement.Y24_RULES_V2 }

        if(hasRules) {
            val spannableText = SpannableString(getString(R.string.rules_content))
            val titles = resources.getStringArray(R.array.rules_titles)
            // Each title string from the resource array gets a bold, size-20 "rubik" font span in
            // the highlight colour. The punctor strings below get only bold and the colour.
            titles.forEach {
                spannableText.setFontSpan("rubik", Typeface.BOLD, 20f, R.color.rules_highlight.toColor(), it)
            }
            val punctors = resources.getStringArray(R.array.rules_punctors)
            punctors.forEach {
                spannableText.setStyledSpan(R.color.rules_highlight.toColor(), Typeface.BOLD, it)
            }
            rulesText.text = spannableText
        } else {
            rulesTitle.visibility = View.GONE
            rulesText.visibility = View.GONE
        }

        // The label reflects the two outcomes: moving on during registration or accepting
        // directly.
        accept.setText(if (fromRegister) R.string.terms_next else R.string.terms_accept)
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        // The dialog is dismissed before the activity stops so that it is not left showing.
        dialog.dismiss()
        super.onStop()
        presenter.stop()
    }
}
