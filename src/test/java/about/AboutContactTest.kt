/*
 * Robolectric tests of the About screen and the service contact form. Each test starts signed in
 * against the local test server and stores a user profile built from the server's subscriptions.
 * Helpers click views and capture the next started activity, and they poll the main looper for
 * asynchronous results.
 */
package about

import testing.startSignedIn
import testing.forgetEarlierSnackbars
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.glide.StringIds
import app.glide.ViewIds
import app.prefs.AppPreferences
import app.socket.KotlinNetwork
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.models.UserInfo
import pl.lorletix.y24.mobi.android.network.models.Distances
import pl.lorletix.y24.mobi.android.network.models.UserProfile
import pl.lorletix.y24.mobi.android.network.requests.ObtainSubscriptionsRequest
import pl.lorletix.y24.mobi.android.network.responses.ObtainSubscriptionsResponse
import pl.lorletix.y24.mobi.android.ui.activities.about.AboutActivity
import pl.lorletix.y24.mobi.android.ui.activities.contact.ServiceContactActivity
import stubs.server.Server
import java.time.Duration

/** About, the service contact form against the stand-in backend, tutorial, rate and share. */
@RunWith(RobolectricTestRunner::class)
class AboutContactTest {
    private lateinit var server: Server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = runBlocking {
        // Snackbars from earlier tests are dropped so text searches see only this test's messages.
        forgetEarlierSnackbars()
        server = startSignedIn()
        // The profile's devices come from the server, which lets the RMA link pick up a real
        // device number.
        val devices = KotlinNetwork.send<ObtainSubscriptionsResponse>(ObtainSubscriptionsRequest())!!.subscriptions
        // Apart from the devices, every field is empty or zero.
        val profile = UserProfile(1, devices, emptyList(), "", 0, 0, 0, Distances(0, 0, 0, 0), 0)
        AppPreferences.INSTANCE.setObjectValue(AppPreferences.ObjectSetting.USER_INFO, UserInfo("jan@example.com", "Jan", null, profile, emptyList()))
    }

    @After
    fun stop() = server.close()

    /**
     * Polls up to 300 times, each round running 50 ms of looper time and then sleeping 20 ms, so
     * work on other threads can post back. The timeout is about 21 seconds.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (what()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Searches the view tree depth first for a TextView whose text matches exactly.
     */
    private fun View.hasText(text: String): Boolean =
        this is TextView && this.text.toString() == text || this is ViewGroup && (0 until childCount).any { getChildAt(it).hasText(text) }

    /**
     * Registers an activity for this URL so that an ACTION_VIEW intent for it has a handler in the
     * shadow package manager.
     */
    private fun handles(url: String) = shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "viewer"; name = "viewer.Main" } })

    private fun Activity.clickOpens(id: Int): Intent? {
        findViewById<View>(id).performClick()
        // This is null when the click started no activity.
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun aboutShowsTheVersionOfTheManifest() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The expected text is the versionFormat string filled with "1.0 (1)".
        assertEquals(about.getString(StringIds.versionFormat, "1.0 (1)"), about.findViewById<TextView>(ViewIds.versionText).text.toString())
    }

    @Test
    fun aboutOpensMailFacebookAndTerms() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val mail = about.clickOpens(ViewIds.mailButton)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        assertEquals("support@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        // The handler is registered just before the share button click that opens this URL.
        handles("https://www.facebook.com/ExamplePage/")
        assertEquals("https://www.facebook.com/ExamplePage/", about.clickOpens(ViewIds.shareButton)!!.dataString)
        assertEquals("https://rules.example/terms/", about.clickOpens(ViewIds.rulesText)!!.dataString)
    }

    private fun ServiceContactActivity.submit(email: String, subject: String, phone: String) {
        findViewById<EditText>(ViewIds.EMAIL_INPUT).setText(email)
        findViewById<EditText>(ViewIds.SUBJECT_INPUT).setText(subject)
        findViewById<EditText>(ViewIds.PHONE_INPUT).setText(phone)
        findViewById<View>(ViewIds.SUBMIT_BUTTON).performClick()
        // Idling runs validation and any posted UI work before the assertions read errors.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * An empty string stands for no error, so errors can be compared and joined.
     */
    private fun ServiceContactActivity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString() ?: ""

    @Test
    fun serviceContactIsSentAndTheScreenCloses() {
        val contact = Robolectric.buildActivity(ServiceContactActivity::class.java).setup().get()
        // The email field is prefilled from the stored user info.
        assertEquals("jan@example.com", contact.findViewById<EditText>(ViewIds.EMAIL_INPUT).text.toString())
        contact.submit("jan@example.com", "The device is silent", "+48 600 100 200")
        // The send is asynchronous, so the test waits for the screen to finish.
        waitFor { contact.isFinishing }
    }

    @Test
    fun serviceContactChecksItsFieldsAndShowsARefusal() {
        val contact = Robolectric.buildActivity(ServiceContactActivity::class.java).setup().get()
        // This submit uses a blank email, an empty subject and a five-digit phone, and each field
        // gets its own error.
        contact.submit(" ", "", "12345")
        assertEquals(contact.getString(StringIds.CONTACT_FIELD_ERROR), contact.error(ViewIds.EMAIL_INPUT_LAYOUT))
        assertEquals(contact.getString(StringIds.SUBJECT_ERROR), contact.error(ViewIds.SUBJECT_INPUT_LAYOUT))
        assertEquals(contact.getString(StringIds.CONTACT_FIELD_ERROR), contact.error(ViewIds.PHONE_INPUT_LAYOUT))

        contact.submit("no address", "The device is silent", "")
        // The second submit shows no email or phone error even with this email and an empty phone.
        // The form is sent, and the refusal appears as the generic error text while the screen
        // stays open.
        assertEquals("", contact.error(ViewIds.EMAIL_INPUT_LAYOUT) + contact.error(ViewIds.PHONE_INPUT_LAYOUT))
        waitFor { contact.window.decorView.hasText(contact.getString(StringIds.GENERIC_ERROR)) }
        assertTrue(!contact.isFinishing)
    }

    @Test
    fun rmaLinkCarriesTheDeviceNumber() {
        val contact = Robolectric.buildActivity(ServiceContactActivity::class.java).setup().get()
        // The device number comes from the subscription that start() stored in the profile.
        assertEquals("https://service.example/rma?deviceNumber=100001", contact.clickOpens(ViewIds.RMA_TEXT)!!.dataString)
    }

    @Test
    fun rmaLinkShowsItsLabel() {
        val contact = Robolectric.buildActivity(ServiceContactActivity::class.java).setup().get()
        assertTrue(contact.window.decorView.hasText(contact.getString(R.string.label_rma)))
    }
}
