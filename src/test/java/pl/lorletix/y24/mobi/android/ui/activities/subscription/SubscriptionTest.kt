/*
 * Exercises my device, buying a plan, the payment screens, the reminder, contact data and alert
 * settings in Robolectric against a local Server, restarted signed in with a stored profile before
 * each test. Helpers build activities from explicit intents and pop recorded started intents by
 * class. They also search the view tree recursively for exact text, and they change server state
 * either directly through Server methods or by sending the same KotlinNetwork requests the app
 * sends. A server change is seen only by a SubscriptionActivity opened after it, which is why card
 * opens a new activity on every call.
 */
package pl.lorletix.y24.mobi.android.ui.activities.subscription

import testing.startSignedIn
import testing.storeStartProfile
import testing.waitFor
import testing.forgetEarlierSnackbars
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.glide.UserSessionHelper
import app.socket.KotlinNetwork
import app.subscription.SubscriptionCounterFragment
import app.subscription.SubscriptionEndedFragment
import app.subscription.SubscriptionInactiveFragment
import app.subscription.SubscriptionInfinityFragment
import app.subscription.SubscriptionPaymentFragment
import com.google.android.material.textfield.TextInputLayout
import extensions.FieldValidator
import kotlinx.coroutines.runBlocking
import me.BuySubscriptionPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.network.models.PaymentStatus
import pl.lorletix.y24.mobi.android.network.requests.BeginPaymentRequest
import pl.lorletix.y24.mobi.android.network.requests.BuySubscriptionRequest
import pl.lorletix.y24.mobi.android.network.requests.GetAlertsSettingRequest
import pl.lorletix.y24.mobi.android.network.requests.ObtainSubscriptionsRequest
import pl.lorletix.y24.mobi.android.network.responses.BeginPaymentResponse
import pl.lorletix.y24.mobi.android.network.responses.BuySubscriptionResponse
import pl.lorletix.y24.mobi.android.network.responses.GetAlertsSettingsResponse
import pl.lorletix.y24.mobi.android.network.responses.ObtainSubscriptionsResponse
import pl.lorletix.y24.mobi.android.ui.activities.edit.EditActivity
import pl.lorletix.y24.mobi.android.ui.activities.paymentstatus.PaymentErrorActivity
import pl.lorletix.y24.mobi.android.ui.activities.paymentstatus.PaymentProgressActivity
import pl.lorletix.y24.mobi.android.ui.activities.reminder.SubscriptionReminderActivity
import pl.lorletix.y24.mobi.android.ui.activities.subscription.buy.BuySubscriptionActivity
import pl.lorletix.y24.mobi.android.ui.activities.webview.PaymentWebViewActivity
import stubs.server.Server

/** My device, buying, payment status, the reminder, contact data and alert settings, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private lateinit var server: Server
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 86_400_000L

    @Before
    fun start() {
        // Runs before the server starts, as the first step of each test's setup.
        forgetEarlierSnackbars()
        server = startSignedIn()
        storeStartProfile()
    }

    @After
    fun stop() = server.close()

    /**
     * With no intent given, an explicit intent for the class is built. setup() then runs the
     * activity through create, start and resume.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(RuntimeEnvironment.getApplication(), type)).setup().get()

    /**
     * Pops recorded intents until one names the class, dropping those before it, and lets waitFor
     * retry while the result is null.
     */
    private fun started(type: Class<*>): Intent =
        waitFor { generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == type.name } }

    /** The buy screen for device 100001, once its plan rows show. */
    private fun openBuy() = open(BuySubscriptionActivity::class.java, Intent(RuntimeEnvironment.getApplication(), BuySubscriptionActivity::class.java)
        .putExtra("EXTRA_DEVICE_NAME", "Y24 GPS").putExtra("EXTRA_DEVICE_NUMBER", "100001"))
        .also { buy -> waitFor<Any> { buy.findViewById<RecyclerView>(R.id.pricesRecycler).takeIf { it.childCount == 2 } } }

    /**
     * Fills five form fields. It also clicks both agreement boxes unless agree is false; each
     * click toggles a box, so a second call with agree true would untick them.
     */
    private fun Activity.fillForm(agree: Boolean = true) {
        listOf(R.id.nameText to "Jan", R.id.lastNameText to "Kowalski", R.id.addressText to "Prosta 1", R.id.postalCodeText to "00001",
            R.id.phoneText to "600123456").forEach { (id, text) -> type(id, text) }
        if (agree) listOf(R.id.firstAgreementCheckBox, R.id.secondAgreementCheckBox).forEach { click(it) }
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * The layout's current error as a String, or null when the field shows none.
     */
    private fun Activity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()
    /**
     * && binds tighter than ||, so the result is true when this view is a TextView with exactly
     * that text or when any descendant has it, searched depth-first.
     */
    private fun View.hasText(text: String): Boolean =
        this is TextView && this.text.toString() == text || this is ViewGroup && (0 until childCount).any { getChildAt(it).hasText(text) }
    /**
     * Searches the whole window, including text shown outside the content view, and waits until
     * the text appears.
     */
    private fun Activity.waitForText(text: String) = waitFor { window.decorView.hasText(text).takeIf { it } }

    /**
     * Reads device state back from the server, taking the first subscription on the account.
     */
    private fun device() = runBlocking { KotlinNetwork.send<ObtainSubscriptionsResponse>(ObtainSubscriptionsRequest())!!.subscriptions.first() }

    /** A purchase of a month for device 100001 with its payment begun, as the buy screen makes it. */
    private fun beginPayment(): Long = runBlocking {
        // The same purchase request the buy screen sends; the returned purchase id is then used to
        // begin payment.
        val id = KotlinNetwork.send<BuySubscriptionResponse>(BuySubscriptionRequest("100001", 1, false, "Jan", "Kowalski",
            "Prosta 1", "00-001", "jan@example.com", "600123456", null))!!.subscribtionPurchaseId
        // The response itself is ignored; !! only fails the test if there is none.
        KotlinNetwork.send<BeginPaymentResponse>(BeginPaymentRequest(id))!!
        id
    }

    /** Opens my device and waits for the card of that type (showing that text). */
    private fun card(type: Class<*>, text: Int? = null) = open(SubscriptionActivity::class.java).let { activity ->
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.subscriptionContainer)
            ?.takeIf { type.isInstance(it) && it.isResumed && (text == null || it.requireView().hasText(it.getString(text))) } }
    }

    @Test
    fun myDeviceShowsTheCardOfEachState() {
        // The starting server state gives the counter card.
        card(SubscriptionCounterFragment::class.java)
        // An end time one day past with the flag false gives the ended card; an end time of 0
        // gives the inactive card; one day ahead with the flag true gives the infinity card.
        server.setSubscription("100001", System.currentTimeMillis() - day, false)
        card(SubscriptionEndedFragment::class.java)
        server.setSubscription("100001", 0, false)
        card(SubscriptionInactiveFragment::class.java)
        server.setSubscription("100001", System.currentTimeMillis() + day, true)
        card(SubscriptionInfinityFragment::class.java)
        server.setSubscription("100001", System.currentTimeMillis() - day, false)
        // A begun but unpaid purchase replaces the state card with the payment card, and failing
        // that payment changes only the card's text.
        val id = beginPayment()
        card(SubscriptionPaymentFragment::class.java, R.string.label_payment_not_paid)
        server.failPayment(id)
        card(SubscriptionPaymentFragment::class.java, R.string.payment_error)
    }

    @Test
    fun buyingListsThePlansAndOpensAnUnpaidPaymentPageForTheChosenOne() {
        val buy = openBuy()
        val list = buy.findViewById<RecyclerView>(R.id.pricesRecycler)
        val rows = (0..1).map { list.getChildAt(it) }
        val radio = { row: View -> row.findViewById<CompoundButton>(R.id.planRadioButton) }
        // Each row must show its length in months and its price: 1 month for 19, and 12 months for
        // 179.
        assertTrue(rows[0].hasText(buy.resources.getQuantityString(R.plurals.plan_months, 1, 1)) && rows[0].hasText(buy.getString(R.string.planPrice, 19)))
        assertTrue(rows[1].hasText(buy.resources.getQuantityString(R.plurals.plan_months, 12, 12)) && rows[1].hasText(buy.getString(R.string.planPrice, 179)))
        // The first plan is chosen by default.
        assertTrue(radio(rows[0]).isChecked && !radio(rows[1]).isChecked)
        radio(rows[1]).performClick()
        // The rows are looked up again on every try instead of reusing rows, and the wait ends
        // only when the choice has moved to the second plan.
        waitFor { (!radio(list.getChildAt(0)).isChecked && radio(list.getChildAt(1)).isChecked).takeIf { it } }

        buy.fillForm()
        buy.click(R.id.buyButton)
        // The payment page is fetched over the network, and it must name plan 2 at 179.0, the plan
        // chosen above.
        val url = started(PaymentWebViewActivity::class.java).getStringExtra("ExtraURL")!!
        assertTrue(java.net.URL(url).readText().contains("plan 2, 179.0 PLN"))
        assertEquals(Activity.RESULT_OK, shadowOf(buy).resultCode)
        // Buying must also leave the device's payment in PENDING on the server.
        assertEquals(PaymentStatus.PENDING, device().payment!!.status)
    }

    @Test
    fun buyFormIsCheckedBeforeThePaymentPage() {
        val buy = openBuy()
        buy.type(R.id.postalCodeText, "1--")
        // The postal code field accepts "1-" but drops the second dash.
        assertEquals("1-", buy.findViewById<EditText>(R.id.postalCodeText).text.toString())
        buy.click(R.id.buyButton)
        // The agreements are checked first: with both boxes unticked, the only error expected is
        // the agreements message.
        buy.waitForText(buy.getString(R.string.agreementsRequiredError))
        buy.click(R.id.firstAgreementCheckBox)
        buy.click(R.id.secondAgreementCheckBox)
        buy.type(R.id.phoneText, "12345")
        buy.click(R.id.buyButton)
        // Empty name and a five-digit phone each get an error on their own layout from the same
        // click.
        assertEquals(buy.getString(R.string.fieldRequiredError), buy.error(R.id.nameLayout))
        assertEquals(buy.getString(R.string.invalidPhoneError), buy.error(R.id.phoneLayout))
        // agree is false because the boxes are already ticked, and clicking them again would
        // untick them.
        buy.fillForm(agree = false)
        buy.click(R.id.invoiceRadioButton)
        buy.type(R.id.nipText, "1234567890")
        buy.click(R.id.buyButton)
        assertEquals(buy.getString(R.string.invalidNipError), buy.error(R.id.nipLayout))
        // The tax number is checked only when an invoice is chosen, and its error stops the
        // purchase before loading starts.
        assertFalse(buy.isLoading())
        // Switching back to a receipt drops the tax number check, so the same form now reaches the
        // payment page.
        buy.click(R.id.receiptRadioButton)
        buy.click(R.id.buyButton)
        started(PaymentWebViewActivity::class.java)

        val presenter = BuySubscriptionPresenter(RuntimeEnvironment.getApplication())
        // A number with the +48 prefix and spaces and the bare nine digits both pass; the same
        // digits with the +49 prefix fail.
        assertTrue(presenter.isValidPhoneNumber("+48 600 123 456") && presenter.isValidPhoneNumber("600123456"))
        assertFalse(presenter.isValidPhoneNumber("+49600123456"))
        // null from FieldValidator.validate means the dashed ten-digit tax number raises no error.
        assertNull(FieldValidator.validate(RuntimeEnvironment.getApplication(), "526-000-12-46"))
    }

    @Test
    fun pendingPaymentShowsItsProgress() {
        beginPayment()
        val activity = open(SubscriptionActivity::class.java)
        // With a pending payment, the card's buyCard leads to the progress screen, which is built
        // from the recorded intent.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.subscriptionContainer)?.view?.findViewById<View>(R.id.buyCard) }.performClick()
        val progress = open(PaymentProgressActivity::class.java, started(PaymentProgressActivity::class.java))
        progress.click(R.id.c_done)
        assertEquals(Activity.RESULT_OK, shadowOf(progress).resultCode)
    }

    @Test
    fun failedPaymentRetryOpensThePageAgain() {
        val id = beginPayment()
        server.failPayment(id)
        val activity = open(SubscriptionActivity::class.java)
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.subscriptionContainer)?.view?.findViewById<View>(R.id.buyCard) }.performClick()
        val error = open(PaymentErrorActivity::class.java, started(PaymentErrorActivity::class.java))
        error.click(R.id.retryButton)
        // The retry reopens the payment page for the same purchase id, at a URL ending in /pay/
        // followed by that id.
        assertTrue(started(PaymentWebViewActivity::class.java).getStringExtra("ExtraURL")!!.endsWith("/pay/$id"))
    }

    @Test
    fun reminderLeadsToBuying() {
        val reminder = open(SubscriptionReminderActivity::class.java)
        // Integer division floors the days left: an end time 2.5 days away gives 2, the count the
        // reminder text must show.
        val days = (device().transmissionEndTime - System.currentTimeMillis()) / day
        assertEquals(reminder.resources.getQuantityString(R.plurals.days_left, days.toInt(), days.toInt()),
            reminder.findViewById<TextView>(R.id.daysLeftText).text.toString())
        reminder.click(R.id.buyCard)
        assertEquals("100001", started(BuySubscriptionActivity::class.java).getStringExtra("EXTRA_DEVICE_NUMBER"))
    }

    @Test
    fun contactDataIsSavedAndTheDeviceListRefreshed() {
        val edit = open(EditActivity::class.java)
        // Both fields are wrong, so one save must mark both layouts.
        edit.type(R.id.emailEditText, "")
        edit.type(R.id.phoneEditText, "12345")
        edit.click(R.id.saveButton)
        assertEquals(edit.getString(R.string.invalid_email), edit.error(R.id.emailInputLayout))
        assertEquals(edit.getString(R.string.invalid_phone_number), edit.error(R.id.phoneInputLayout))
        // This email passes the form's own check, but the save then shows the wrong_password text
        // and the screen stays open.
        edit.type(R.id.emailEditText, "jan@nowhere")
        edit.type(R.id.phoneEditText, "600123456")
        edit.click(R.id.saveButton)
        edit.waitForText(edit.getString(R.string.wrong_password))
        edit.type(R.id.emailEditText, "jan.k@example.com")
        edit.click(R.id.saveButton)
        // A successful save finishes the screen with RESULT_OK. The new email is stored on the
        // server, and the phone is stored on the session's active device.
        waitFor { edit.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals("jan.k@example.com", device().activationEmail)
        assertEquals("600123456", UserSessionHelper.INSTANCE.activeDevice!!.activationPhoneNumber)
    }

    @Test
    fun alertSettingsAreLoadedAndSaved() {
        val activity = open(SubscriptionActivity::class.java)
        val seekBar = activity.findViewById<SeekBar>(R.id.speedLimitSeekBar)
        // The speed limit of 90 comes from the server, and save stays disabled until a setting
        // changes.
        waitFor { seekBar.progress.takeIf { it == 90 } }
        val save = activity.findViewById<View>(R.id.saveButton)
        assertFalse(save.isEnabled)
        activity.findViewById<CompoundButton>(R.id.nightStopSwitch).isChecked = true
        activity.findViewById<CompoundButton>(R.id.speedLimitSwitch).isChecked = true
        seekBar.progress = 120
        assertTrue(save.isEnabled)
        save.performClick()
        activity.waitForText(activity.getString(R.string.alerts_saved))
        // After a successful save, the button is disabled again until the next change.
        assertFalse(save.isEnabled)
        val saved = runBlocking { KotlinNetwork.send<GetAlertsSettingsResponse>(GetAlertsSettingRequest())!!.alertSettings }
        assertTrue(saved.nightStopEnabled && saved.speedLimitEnabled && !saved.antiTheftEnabled)
        assertEquals(120, saved.speedLimitValue)
    }
}
