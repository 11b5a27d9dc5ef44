/*
 * Checks how FirebasePushService turns a data map into a posted notification: tests sign in
 * through the server when they need a session, deliver messages with push(), and read the new
 * notification's channel, title and the activity its content intent names. push() compares the
 * notification list before and after one service start, so it returns only what that delivery
 * added. Before each test the preferences are cleared, a fresh Server is started and the
 * configured port points at it, so every call in signedIn() reaches that server.
 */
package push

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import app.network.serverconf.DebugConfig
import app.prefs.AppPreferences
import app.socket.KotlinNetwork
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import pl.lorletix.y24.actions.login.LoginType
import pl.lorletix.y24.google.FirebasePushService
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.models.UserInfo
import pl.lorletix.y24.mobi.android.network.models.UserProfile
import pl.lorletix.y24.mobi.android.network.requests.StartAppRequest
import pl.lorletix.y24.mobi.android.network.responses.StartAppResponse
import pl.lorletix.y24.mobi.android.services.auth.Auth
import pl.lorletix.y24.mobi.android.services.auth.LoginModel
import pl.lorletix.y24.mobi.android.services.auth.LoginResponseModel
import pl.lorletix.y24.mobi.android.services.auth.jwt.Tokens
import pl.lorletix.y24.mobi.android.ui.activities.dashboard.DashboardActivity
import pl.lorletix.y24.mobi.android.ui.activities.reminder.SubscriptionReminderActivity
import pl.lorletix.y24.mobi.android.ui.activities.thanks.ThanksPushActivity
import pl.lorletix.y24.mobi.android.ui.activities.webview.PaymentWebViewActivity
import stubs.server.Server

/** Push notices delivered to FirebasePushService as the system does, the notifications they post and the screens they open. */
@RunWith(RobolectricTestRunner::class)
class PushNoticeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each read asks the shadowed NotificationManager again; push() needs one
     * snapshot before the delivery and one after it.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    private lateinit var server: Server
    private val jan = LoginModel("jan@example.com", "secret12", LoginType.EMAIL)

    @Before
    fun start() {
        // Clearing first keeps a login model or user info left by another test in this process
        // from changing which screens a push may open.
        AppPreferences.INSTANCE.clearExceptSurvivors()
        server = Server.start(0, Server.SEED)
        DebugConfig.Settings.setPort(server.port())
    }

    @After
    fun stop() = server.close()

    /** Jan's session and profile (one device) as the prefs hold them after a sign-in, with no service started. */
    private fun signedIn(withDevice: Boolean = true) = runBlocking {
        // The cast throws if the login returns anything but a LoginResponseModel, so a failed
        // sign-in stops the test here and not at a later step.
        Tokens.setTokens(Auth.login(jan) as LoginResponseModel)
        // With withDevice false the profile is all zeros and empty lists instead of the server's;
        // with that profile, appView 2 opens the dashboard.
        val profile = if (withDevice) KotlinNetwork.send<StartAppResponse>(StartAppRequest())!!.userProfile
            else UserProfile(0, emptyList(), emptyList(), "", 0, 0, 0, null, 0)
        AppPreferences.INSTANCE.setObjectValue(AppPreferences.ObjectSetting.LOGIN_MODEL, jan)
        AppPreferences.INSTANCE.setObjectValue(AppPreferences.ObjectSetting.USER_INFO, UserInfo("jan@example.com", "Jan", null, profile, emptyList()))
    }

    /** Delivers a push with that data map; the notification that it posted, if any. */
    private fun push(vararg data: Pair<String, String>): Notification? {
        val before = notifications.toSet()
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").putExtras(bundleOf(*data))
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1 on a newly built
        // service, so every push goes through create and start once.
        Robolectric.buildService(FirebasePushService::class.java, intent).create().startCommand(0, 1)
        // Null covers both no new notification and more than one new notification; the `!!` at the
        // call sites turns either case into a failure.
        return notifications.singleOrNull { it !in before }
    }

    /**
     * Reads the intent that the content PendingIntent was made from; the `!!` fails the test if
     * that intent has no explicit component.
     */
    private fun Notification.opens() = shadowOf(contentIntent).savedIntent.component!!.className

    @Test
    fun eachKindPostsInItsChannelAndOpensItsScreen() {
        signedIn()
        val payment = push("type" to "1", "title" to "Płatność", "body" to "Dokończ płatność", "appView" to "1")!!
        assertEquals("PUSH_CHANNEL_ID", payment.channelId)
        assertEquals("Płatność", payment.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(PaymentWebViewActivity::class.java.name, payment.opens())
        // Adding "channel" "1" moves the notice to the silent channel, and appView 2 picks the
        // reminder screen.
        val silent = push("type" to "1", "body" to "b", "appView" to "2", "channel" to "1")!!
        assertEquals("SILENT_CHANNEL_ID", silent.channelId)
        assertEquals(SubscriptionReminderActivity::class.java.name, silent.opens())
        val thanks = push("type" to "1", "body" to "b", "appView" to "3", "drivers" to "3")!!
        // The data map reaches the thanks screen as one JSON string under PUSH_EXTRAS, which
        // thanksScreenShowsHowManyDriversThanked reads back.
        assertTrue(shadowOf(thanks.contentIntent).savedIntent.getStringExtra("PUSH_EXTRAS")!!.contains("\"drivers\":\"3\""))
        assertEquals(ThanksPushActivity::class.java.name, thanks.opens())
        assertEquals(DashboardActivity::class.java.name, push("type" to "1", "body" to "b", "appView" to "5")!!.opens())
        // appView 9 is none of the values above and still opens the dashboard, as 5 does.
        assertEquals(DashboardActivity::class.java.name, push("type" to "1", "body" to "b", "appView" to "9")!!.opens())
    }

    @Test
    fun aPaymentPushOpensThePageOfItsUrl() {
        signedIn()
        val payment = push("type" to "1", "body" to "b", "appView" to "1", "url" to "https://pay.example/p/7")!!
        // The page is built from the same intent the notification would launch, so the url extra
        // is checked from the push all the way to the WebView.
        val page = Robolectric.buildActivity(PaymentWebViewActivity::class.java, shadowOf(payment.contentIntent).savedIntent).setup().get()
        assertEquals("https://pay.example/p/7", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun aScreenThatCannotOpenFallsBackToTheDashboardOrNothing() {
        signedIn(withDevice = false)
        // The profile has no device, so the reminder screen for appView 2 gives way to the
        // dashboard.
        assertEquals(DashboardActivity::class.java.name, push("type" to "1", "body" to "b", "appView" to "2")!!.opens())
        // From here on there is no session: appView 0 then posts nothing, but the thanks screen
        // still opens.
        AppPreferences.INSTANCE.clearExceptSurvivors()
        assertNull(push("type" to "1", "body" to "b", "appView" to "0"))
        assertEquals(ThanksPushActivity::class.java.name, push("type" to "1", "body" to "b", "appView" to "3")!!.opens())
    }

    @Test
    fun onlyNoticesOfTypeOneArePostedAndABadOneIsLogged() {
        signedIn()
        assertNull(push("type" to "2", "body" to "b", "appView" to "0"))
        // A type of "x" fails parsing, so nothing is posted and the error goes to the log, which
        // the next line checks.
        assertNull(push("type" to "x"))
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("Error parsing PushMessage") })
        // A message that has only a gcm.n.body key and no type posts no notification from this
        // service.
        assertNull(push("gcm.n.body" to "Hello"))
    }

    @Test
    fun thanksScreenShowsHowManyDriversThanked() {
        // The screen is built directly with the JSON extras a thanks push would carry, and it is
        // opened without a sign-in.
        val intent = Intent(app, ThanksPushActivity::class.java).putExtra("PUSH_EXTRAS", "{\"type\":\"1\",\"drivers\":\"3\"}")
        val screen = Robolectric.buildActivity(ThanksPushActivity::class.java, intent).setup().get()
        assertTrue(screen.findViewById<TextView>(R.id.thanksText).text.startsWith("3 "))
        // The close button must finish the screen.
        screen.findViewById<View>(R.id.thanksClose).performClick()
        assertTrue(screen.isFinishing)
    }
}
