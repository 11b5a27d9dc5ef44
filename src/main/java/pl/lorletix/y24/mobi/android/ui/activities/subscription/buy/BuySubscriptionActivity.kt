/*
 * Runs the screen where a user picks a subscription plan for a device and submits billing details
 * to get a payment page. Prices load once the window is attached, and the first plan is
 * preselected into selectedPlan. The buy button validates every field, sets inline errors, and
 * requires both agreement boxes. On success it opens the returned URL in PaymentWebViewActivity,
 * sets RESULT_OK and finishes. Presenter requests run only between onStart and onStop.
 */
package pl.lorletix.y24.mobi.android.ui.activities.subscription.buy

import adapter.MappingBuilder
import adapter.RecyclerAdapterBuilder
import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.glide.DataBindingVariables
import app.glide.LayoutIds
import app.glide.StringIds
import app.glide.UserSessionHelper
import app.glide.ViewIds
import ui.webview.BrowserLauncher
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ui.binding.PlanItemBinding
import dialogs.ActivationDialog
import extensions.FieldValidator
import app.ui.async
import app.ui.addTextListener
import pl.lorletix.y24.mobi.android.network.models.SubscriptionPlan
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.ui.activities.webview.PaymentWebViewActivity
import pl.lorletix.y24.mobi.android.util.intentExtra
import crash.reporting.Analytics
import me.BuySubscriptionPresenter
import me.PlanViewModel

class BuySubscriptionActivity : AbstractActivity() {

    override val logTag: String = "BuySubscriptionActivity"

    companion object
    private val deviceName: String by intentExtra("EXTRA_DEVICE_NAME")
    private val deviceNumber: String by intentExtra("EXTRA_DEVICE_NUMBER")
    /**
     * Created on first use and bound to this activity, so it is first touched in
     * onAttachedToWindow or onStart, whichever runs first.
     */
    private val presenter by lazy { BuySubscriptionPresenter(this) }

    /**
     * Shown only when the plan list comes back null or empty; because its dismiss listener calls
     * finish, closing it by button or by cancel ends the screen.
     */
    private val dialog by lazy {
        ActivationDialog(this).apply {
            setCancelable(true)
            setTitle(StringIds.plansErrorTitle)
            setMessage(StringIds.genericErrorMessage)
            setPositiveButton(StringIds.ok) { dismiss() }
            setOnDismissListener { finish() }
        }
    }

    /**
     * The only place selectedPlan is written, so buy() sees whatever plan was last reported here.
     */
    private val onPlanSelected: (SubscriptionPlan) -> Unit = { selected -> selectedPlan = selected }

    /**
     * Stays null until prices load; buy() dereferences it with !!, so it must be set before the
     * buy button is pressed.
     */
    private var selectedPlan: SubscriptionPlan? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showProgress()
        // Shows progress, fetches plans off the main path, then builds the list on result.
        async { presenter.getPrices(deviceNumber) }.onResult { plans ->
            setProgressVisible(false)
            // A null result opens the error dialog without logging. An empty list is also logged
            // to Analytics with the device number, since a success with zero plans is a separate
            // case from a failed call.
            if (plans.isNullOrEmpty()) {
                if (plans != null && plans.isEmpty())
                    Analytics.instance.logException(IllegalStateException("Received 0 subscription plans, device='$deviceNumber'"))
                dialog.showIn(findViewById<CoordinatorLayout>(ViewIds.abstractContainer))
            } else {
                // Every model starts unselected and then only the first is marked, so exactly one
                // row is selected when the list first appears.
                val items = plans.map { PlanViewModel(it, false) }
                items.first().setSelected(true)

                val builder = RecyclerAdapterBuilder(items, DataBindingVariables.item, true)
                val mapping = MappingBuilder<PlanItemBinding>(LayoutIds.itemSubscriptionPlan, null)
                mapping.initItem {
                    it.itemView.findViewById<RadioButton>(ViewIds.planRadioButton).isChecked = true
                }
                // Row 0 hides its divider and every later row shows one, so dividers appear only
                // between rows.
                mapping.bindItems {
                    it.itemView.findViewById<View>(ViewIds.planDivider).visibility =
                        if (it.adapterPosition == 0) View.GONE else View.VISIBLE
                    // Checking a row clears every model, marks the tapped one, records its plan
                    // and redraws the whole list so the other rows' radio buttons turn off.
                    // Unchecking does nothing, because only the row being checked acts.
                    it.itemView.findViewById<RadioButton>(ViewIds.planRadioButton).setOnCheckedChangeListener { _, _isChecked ->
                        if (_isChecked) {
                            val item = items[it.adapterPosition]
                            for (i in items)
                                i.setSelected(false)
                            item.setSelected(true)
                            onPlanSelected(item.plan)
                            findViewById<RecyclerView>(ViewIds.pricesRecycler).adapter?.notifyDataSetChanged()
                        }
                    }
                }
                builder.registerMapping(PlanViewModel::class.java, mapping)
                    .attachTo(findViewById<RecyclerView>(ViewIds.pricesRecycler))
                findViewById<RecyclerView>(ViewIds.pricesRecycler).layoutManager = LinearLayoutManager(this)
                // Keeps selectedPlan in step with the preselected first row, so buying works
                // without any tap.
                onPlanSelected(plans.first())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityBuySubscription)
        findViewById<TextView>(ViewIds.deviceNameText).text = deviceName
        findViewById<TextView>(ViewIds.deviceNumberText).text = getString(StringIds.deviceNumberFormat, deviceNumber)
        // Prefills the email from the current session. The field stays editable and is validated
        // again in buy().
        findViewById<TextInputEditText>(ViewIds.emailText).setText(UserSessionHelper.INSTANCE.userInfo.email)

        findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            onBackPressed()
        }

        // The invoice and receipt buttons clear each other when checked. Invoice shows the NIP
        // field and switches the name hint; receipt hides NIP and restores the plain name hint.
        findViewById<MaterialRadioButton>(ViewIds.invoiceRadioButton).setOnCheckedChangeListener { _, _isChecked ->
            if (_isChecked)
                findViewById<MaterialRadioButton>(ViewIds.receiptRadioButton).isChecked = false
            findViewById<TextInputLayout>(ViewIds.nipLayout).visibility = View.VISIBLE
            findViewById<TextInputLayout>(ViewIds.nameLayout).hint = getString(StringIds.invoiceNameHint)
        }

        findViewById<MaterialRadioButton>(ViewIds.receiptRadioButton).setOnCheckedChangeListener { _, _isChecked ->
            if (_isChecked)
                findViewById<MaterialRadioButton>(ViewIds.invoiceRadioButton).isChecked = false
            findViewById<TextInputLayout>(ViewIds.nipLayout).visibility = View.GONE
            findViewById<TextInputLayout>(ViewIds.nameLayout).hint = getString(StringIds.nameHint)
        }

        // Inserts a dash after the first two characters of the postal code
        val zipCorrector = findViewById<TextInputEditText>(ViewIds.postalCodeText)
        // Removes every dash and reinserts one after the first two characters. For example, typing
        // "12345" gives "12" + "-" + "345" = "12-345", and the cursor moves to the end. It runs
        // only past two characters and when the length differs from prevLength.
        zipCorrector.addTextListener { string, prevLength ->
            if (string!!.length > 2 && string.length != prevLength) {
                var _string = ""
                for (c in string)
                    if (!c.equals('-', true))
                        _string += c
                var empty: CharSequence = ""
                if (_string.length > 2)
                    empty = _string.subSequence(2, _string.length)
                _string = _string.take(2) + "-" + empty
                zipCorrector.setText(_string)
                zipCorrector.setSelection(zipCorrector.text!!.length)
            }
        }

        findViewById<CardView>(ViewIds.buyButton).setOnClickListener {
            buy()
        }

        findViewById<TextView>(ViewIds.agreementsText).movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The presenter's downloaders deliver while the screen is started; on stop, answers wait
     * until the next start.
     */
    override fun onStart() {
        super.onStart()
        presenter.startRequests()
    }

    override fun onStop() {
        super.onStop()
        presenter.releaseRequests()
    }

    /**
     * Clears all earlier field errors first, so each press shows only the problems in the current
     * input.
     */
    private fun buy() {
        findViewById<TextInputLayout>(ViewIds.nameLayout).error = null
        findViewById<TextInputLayout>(ViewIds.lastNameLayout).error = null
        findViewById<TextInputLayout>(ViewIds.addressLayout).error = null
        findViewById<TextInputLayout>(ViewIds.postalCodeLayout).error = null
        findViewById<TextInputLayout>(ViewIds.emailLayout).error = null
        findViewById<TextInputLayout>(ViewIds.phoneLayout).error = null

        val planId = selectedPlan!!.id
        val invoice = findViewById<MaterialRadioButton>(ViewIds.invoiceRadioButton).isChecked
        // Each required field becomes null when blank and gets a "required" error. The checks do
        // not stop at the first problem, so all missing fields are flagged at once.
        var firstName =
            findViewById<TextInputEditText>(ViewIds.nameText).text.toString()
                .let { if (it.isBlank()) null else it }
        if (firstName == null)
            findViewById<TextInputLayout>(ViewIds.nameLayout).error = getString(StringIds.fieldRequiredError)
        var lastName =
            findViewById<TextInputEditText>(ViewIds.lastNameText).text.toString()
                .let { if (it.isBlank()) null else it }
        if (lastName == null)
            findViewById<TextInputLayout>(ViewIds.lastNameLayout).error = getString(StringIds.fieldRequiredError)
        var address =
            findViewById<TextInputEditText>(ViewIds.addressText).text.toString()
                .let { if (it.isBlank()) null else it }
        if (address == null)
            findViewById<TextInputLayout>(ViewIds.addressLayout).error = getString(StringIds.fieldRequiredError)
        var zip =
            findViewById<TextInputEditText>(ViewIds.postalCodeText).text.toString()
                .let { if (it.isBlank()) null else it }
        if (zip == null)
            findViewById<TextInputLayout>(ViewIds.postalCodeLayout).error = getString(StringIds.fieldRequiredError)
        var email =
            findViewById<TextInputEditText>(ViewIds.emailText).text.toString()
                .let { if (it.isBlank()) null else it }
        if (email == null)
            findViewById<TextInputLayout>(ViewIds.emailLayout).error = getString(StringIds.fieldRequiredError)
        val nipText = findViewById<TextInputEditText>(ViewIds.nipText).text.toString()
        // A non-null result from FieldValidator is shown as the NIP error and voids the NIP. The
        // NIP is checked even for a receipt, but the submit check below only rejects it when an
        // invoice is chosen.
        val nipError = FieldValidator.validate(this, nipText)
        findViewById<TextInputLayout>(ViewIds.nipLayout).error = nipError
        var nip: String? = nipText
        if (nipError != null) nip = null
        var phone =
            findViewById<TextInputEditText>(ViewIds.phoneText).text.toString()
                .let { if (it.isBlank()) null else it }
        if (phone == null)
            findViewById<TextInputLayout>(ViewIds.phoneLayout).error = getString(StringIds.fieldRequiredError)
        else if (!presenter.isValidPhoneNumber(phone)) {
            findViewById<TextInputLayout>(ViewIds.phoneLayout).error = getString(StringIds.invalidPhoneError)
            phone = null
        }
        val agreementChecked = findViewById<MaterialCheckBox>(ViewIds.firstAgreementCheckBox).isChecked
        val consentChecked = findViewById<MaterialCheckBox>(ViewIds.secondAgreementCheckBox).isChecked

        // Without both agreements only the agreements error is shown, although the field errors
        // set above stay visible.
        if (agreementChecked && consentChecked) {
            // Missing fields return silently here, because their inline errors were already set.
            if (listOf(firstName, lastName, address, zip, email, phone).any { it == null }) {
                return
            }
            if (invoice && nip == null)
                return

            showProgress()
            // Every !! below is safe because of the null checks above. The NIP may be null when a
            // receipt is chosen.
            async {
                presenter.getPaymentUrl(
                    deviceNumber,
                    planId,
                    invoice,
                    firstName!!,
                    lastName!!,
                    address!!,
                    zip!!,
                    email!!,
                    phone!!,
                    nip
                )
            }.onResult {
                // A non-null URL opens the payment web view, reports RESULT_OK and closes this
                // screen. A null URL hides progress and shows a generic error, leaving the form as
                // entered.
                if (it != null) {
                    awaitDelay()
                    BrowserLauncher.startWebView(
                        this@BuySubscriptionActivity,
                        it,
                        getString(StringIds.paymentTitle),
                        PaymentWebViewActivity::class.java
                    )
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    setProgressVisible(false)
                    showError(StringIds.genericErrorMessage)
                }
            }
        } else {
            showError(StringIds.agreementsRequiredError)
        }
    }
}
