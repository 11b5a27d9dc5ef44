/*
 * Runs DashboardActivity under Robolectric against a test server seeded with Server.SEED, with jan
 * signed in before every test. Each test launches the activity and then polls with waitUntil,
 * idling the main looper, because network answers come on other threads. Started screens are read
 * from the activity's shadow, with reminder screens and permission requests skipped by
 * nextStarted. Server helpers such as setSubscription, failPayment and clearPosition change the
 * data before a launch, so the start request sees it. Some checks reach private map state by
 * reflection.
 */
package ui.dashboard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.events.UserProfileEvent
import app.glide.UserSessionHelper
import app.map.MapViewFragment
import app.network.serverconf.DebugConfig
import app.prefs.AppPreferences
import app.socket.KotlinNetwork
import com.google.android.gms.location.LocationServices
import events.CacheCleaner
import events.post
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Style
import kotlinx.coroutines.runBlocking
import map.MapViewModel
import navigation.ActivityNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.lorletix.y24.actions.login.LoginType
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.models.update
import pl.lorletix.y24.mobi.android.network.models.DeviceSubscription
import pl.lorletix.y24.mobi.android.network.models.UserProfile
import pl.lorletix.y24.mobi.android.network.requests.BeginPaymentRequest
import pl.lorletix.y24.mobi.android.network.requests.BuySubscriptionRequest
import pl.lorletix.y24.mobi.android.network.requests.StartAppRequest
import pl.lorletix.y24.mobi.android.network.responses.BuySubscriptionResponse
import pl.lorletix.y24.mobi.android.network.responses.StartAppResponse
import pl.lorletix.y24.mobi.android.services.auth.Auth
import pl.lorletix.y24.mobi.android.services.auth.LoginModel
import pl.lorletix.y24.mobi.android.services.auth.LoginResponseModel
import pl.lorletix.y24.mobi.android.services.auth.jwt.Tokens
import pl.lorletix.y24.mobi.android.ui.StarsView
import pl.lorletix.y24.mobi.android.ui.activities.dashboard.DashboardActivity
import pl.lorletix.y24.mobi.android.ui.activities.reminder.SubscriptionReminderActivity
import stubs.server.Server

/** The dashboard against the stand-in backend: profile, banners, drawer, the car on the map and sharing. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private lateinit var server: Server
    private lateinit var profile: UserProfile
    /**
     * This is the action of the intent an activity starts when it asks for runtime permissions.
     * The dashboard asks on launch, so tests skip starts with this action or look for them.
     */
    private val PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"

    @Before
    fun start() {
        // Port 0 is passed and port() is read back into the debug config, so each test talks to
        // its own freshly seeded instance.
        server = Server.start(0, Server.SEED)
        DebugConfig.Settings.setPort(server.port())
        signIn()
    }

    /**
     * Also called mid-test after logout, so it sets the tokens, the stored login model and the
     * session profile again from the start request.
     */
    private fun signIn() = runBlocking {
        val jan = LoginModel("jan@example.com", "secret12", LoginType.EMAIL)
        Tokens.setTokens(Auth.login(jan) as LoginResponseModel)
        AppPreferences.INSTANCE.setObjectValue(AppPreferences.ObjectSetting.LOGIN_MODEL, jan)
        profile = KotlinNetwork.send<StartAppResponse>(StartAppRequest())!!.userProfile
        UserSessionHelper.INSTANCE.userInfo.update { setUserProfile(profile) }
    }

    @After
    fun stop() {
        server.close()
        // Clears the phone position that phoneNearTheCar sets, so tests that expect none, such as
        // the marker test, start without it.
        LocationServices.getFusedLocationProviderClient(RuntimeEnvironment.getApplication()).setMockLocation(null)
    }

    private fun phoneNearTheCar() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The map tests expect the car to show as 1.2 km from this point.
        LocationServices.getFusedLocationProviderClient(app).setMockLocation(Location("test").apply { latitude = 52.2297; longitude = 21.03 })
    }

    /**
     * Polls for up to 10 s. The condition is checked first; then the main looper runs its due
     * tasks and the thread sleeps 10 ms so answers from other threads can arrive. A timeout fails
     * the test.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible.
     */
    private fun launch(): DashboardActivity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Pops starts until one is neither a reminder screen nor a permission request. The skipped
     * ones are dropped for good, and while nothing is started the poll goes on.
     */
    private fun Activity.nextStarted(): Intent {
        var next: Intent? = null
        waitUntil { shadowOf(this).nextStartedActivity?.takeUnless { it.component?.className?.endsWith("ReminderActivity") == true || it.action == PERMISSIONS }?.also { next = it } != null }
        return next!!
    }

    private fun Activity.bannerClick(): Intent {
        // The banner shows only once the dashboard has its data, so the click waits for it.
        waitUntil { findViewById<View>(R.id.dashboard_top_banner).visibility == View.VISIBLE }
        findViewById<View>(R.id.dashboard_top_banner).performClick()
        return nextStarted()
    }

    @Test
    fun showsTheProfileOfTheStartRequest() {
        val a = launch()
        waitUntil { a.text(R.id.userNameText) == "Jan" }
        assertEquals("12", a.text(R.id.reportCountText))
        assertEquals("30", a.text(R.id.thanksCountText))
        assertEquals(4, a.findViewById<StarsView>(R.id.ratingStars).rating)
        // Distances are formatted through text_distance_km with the number as a string, so the
        // expected text is built the same way.
        assertEquals(a.getString(R.string.text_distance_km, "1250"), a.text(R.id.totalDistanceText))
        assertEquals(a.getString(R.string.text_distance_km, "12"), a.text(R.id.yesterdayDistanceText))
        // Drains all starts, since the launch asked for permissions.
        assertTrue(generateSequence { shadowOf(a).nextStartedActivity }.any { it.action == PERMISSIONS })
    }

    @Test
    fun bannersOpenTheBuyPaymentProgressAndPaymentErrorScreens() = runBlocking {
        val ending = launch().bannerClick()
        assertEquals("pl.lorletix.y24.mobi.android.ui.activities.subscription.buy.BuySubscriptionActivity", ending.component!!.className)
        assertEquals("100001", ending.getStringExtra("EXTRA_DEVICE_NUMBER"))

        // The purchase is made through the network as the buy screen would make it, then its
        // payment is begun, which leaves it pending for the next launch.
        val purchase = KotlinNetwork.send<BuySubscriptionResponse>(
            BuySubscriptionRequest("100001", 1, false, "", "", "", "", "jan@example.com", "600100200", null)
        )!!.subscribtionPurchaseId
        KotlinNetwork.send<pl.lorletix.y24.mobi.android.network.responses.BeginPaymentResponse>(BeginPaymentRequest(purchase))
        // A new launch each time, so the banner reflects the server's payment state at that
        // moment.
        val pending = launch()
        assertEquals("pl.lorletix.y24.mobi.android.ui.activities.paymentstatus.PaymentProgressActivity", pending.bannerClick().component!!.className)
        assertEquals(pending.getString(R.string.payment_processing), pending.text(R.id.dashboard_top_banner_message))

        server.failPayment(purchase)
        val failed = launch().bannerClick()
        assertEquals("pl.lorletix.y24.mobi.android.ui.activities.paymentstatus.PaymentErrorActivity", failed.component!!.className)
        // The default of 0 makes a missing extra fail the check.
        assertEquals(purchase, failed.getLongExtra("EXTRA_ID", 0))
    }

    @Test
    fun anEndingInfiniteSubscriptionGetsNoRenewalBanner() {
        // Ends one day (86 400 000 ms) from now, with the device then reported as infinite.
        server.setSubscription("100001", System.currentTimeMillis() + 86_400_000, true)
        val a = launch()
        // Waiting for the infinite device in the session makes the banner check run after the data
        // has arrived; before that, the banner is hidden anyway.
        waitUntil { UserSessionHelper.INSTANCE.activeDevice?.isInfinity == true }
        assertTrue(a.findViewById<View>(R.id.dashboard_top_banner).visibility != View.VISIBLE)
    }

    /**
     * RecyclerView creates row views only in layout, so the drawer list is measured and laid out
     * by hand at 600 × 3000 px. Rows are keyed by their first TextView's text in depth-first
     * order. A row without one throws at label(row)!!, and of two rows with the same label the
     * later wins.
     */
    private fun Activity.rows(): Map<String, View> {
        val recycler = findViewById<RecyclerView>(R.id.navigationRecycler)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 600, 3000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.associateBy { row ->
            fun label(v: View): String? = if (v is TextView) v.text.toString() else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { label(g.getChildAt(it)) } }
            label(row)!!
        }
    }

    @Test
    fun drawerItemsOpenTheirScreens() {
        val a = launch()
        a.rows().getValue(a.getString(R.string.dashboard)).performClick()
        shadowOf(getMainLooper()).idle()
        assertFalse(a.isFinishing)
        // Reminder screens are allowed, and an intent without a component also passes, since null
        // == false is false.
        assertTrue(generateSequence { shadowOf(a).nextStartedActivity }.none { it.component?.className?.endsWith("ReminderActivity") == false })
        val screens = mapOf(
            R.string.my_device to "subscription.SubscriptionActivity",
            R.string.vehicle_history to "vehiclehistory.VehicleHistoryIntroActivity",
            R.string.coupons to "coupons.CouponsActivity",
            R.string.service_contact to "contact.ServiceContactActivity",
            R.string.about to "about.AboutActivity",
            R.string.accessories to "webview.WebViewActivity",
        )
        for ((label, screen) in screens) {
            a.rows().getValue(a.getString(label)).performClick()
            val next = a.nextStarted()
            assertEquals("pl.lorletix.y24.mobi.android.ui.activities.$screen", next.component!!.className)
            // The default of true makes a missing extra fail.
            if (label == R.string.vehicle_history) assertFalse(next.getBooleanExtra("EXTRA_SHOW_SKIP", true))
            if (label == R.string.accessories) assertTrue(next.getStringExtra("ExtraURL")!!.contains("/Akcesoria/19"))
        }
        a.rows().getValue(a.getString(R.string.rate_app)).performClick()
        assertEquals(Intent.ACTION_VIEW, a.nextStarted().action)
    }

    @Test
    fun settingsShowOnlyForAnXsDeviceAndTheServerChooserNotInThisBuild() {
        val a = launch()
        // The seeded device gives no settings row; posting a profile event with an XS Pro device
        // then adds it.
        assertFalse(a.rows().containsKey(a.getString(R.string.settings)))
        val xs = DeviceSubscription("XS Pro", "100001", 0, 0, "", "", null, false)
        CacheCleaner.post(UserProfileEvent(UserProfile(1, listOf(xs), emptyList(), "", 0, 0, 0, null, 0)))
        waitUntil { a.rows().containsKey(a.getString(R.string.settings)) }
        a.rows().getValue(a.getString(R.string.settings)).performClick()
        assertEquals("pl.lorletix.y24.mobi.android.ui.activities.settings.SettingsMainActivity", a.nextStarted().component!!.className)
        assertFalse(a.rows().containsKey(a.getString(R.string.server_chooser)))

        // The device is changed in the session only, with no event posted, so the accessories link
        // is read at click time.
        UserSessionHelper.INSTANCE.userInfo.update { userProfile!!.devices[0] = DeviceSubscription("Y24 GTR", "100001", 0, 0, "", "", null, false) }
        a.rows().getValue(a.getString(R.string.accessories)).performClick()
        assertTrue(a.nextStarted().getStringExtra("ExtraURL")!!.contains("/gtr/"))
    }

    private fun Activity.mapText() = text(R.id.mapDistanceText)

    @Test
    fun mapShowsTheCarsDistanceFromThePhoneAndRefreshes() {
        phoneNearTheCar()
        val a = launch()
        waitUntil { a.mapText() == "1.2 km" }
        a.findViewById<View>(R.id.refreshFab).performClick()
        // The progress shows at once on click and hides when the refresh is answered.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.refreshProgress).visibility)
        waitUntil { a.findViewById<View>(R.id.refreshProgress).visibility == View.GONE }
        val center = a.findViewById<View>(R.id.centerFab)
        // The center button stays hidden while the camera is on the car, shows once the camera
        // moves away, and hides again after the click.
        assertFalse(center.isShown)
        a.findViewById<MapView>(R.id.map_view).getMapAsync { it.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(50.06, 19.94), 12.0), null) }
        shadowOf(getMainLooper()).idle()
        assertTrue(center.isShown)
        center.performClick()
        shadowOf(getMainLooper()).idle()
        assertFalse(center.isShown)
        a.findViewById<View>(R.id.fullscreenFab).performClick()
        waitUntil { a.findViewById<View>(R.id.top_sheet_content).visibility == View.GONE }
    }

    @Test
    fun logoutFromTheDrawerForgetsTheSessionAndOpensTheSignInChoice() {
        val a = launch()
        a.rows().getValue(a.getString(R.string.logout)).performClick()
        // All starts are drained, and the sign-in screen is looked for among them, whatever else
        // the logout starts.
        val started = generateSequence { shadowOf(a).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.contains(ActivityNavigator.LOGIN))
        assertFalse(UserSessionHelper.INSTANCE.userInfo.isLoggedIn)
        assertFalse(Tokens.AccessToken.isValid || Tokens.RefreshToken.isValid)
    }

    @Test
    fun afterSigningOutAndInAgainTheRemindersLaterGoesToTheMainScreen() {
        val a = launch()
        a.rows().getValue(a.getString(R.string.logout)).performClick()
        // Signing in again restores the tokens and the session profile before the reminder screen
        // is built.
        signIn()
        val reminder = Robolectric.buildActivity(SubscriptionReminderActivity::class.java).setup().get()
        reminder.findViewById<View>(R.id.laterButton).performClick()
        assertEquals(ActivityNavigator.MAIN, shadowOf(reminder).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutAPositionTheMapSaysSoAndSharingTellsWhy() {
        // With the car's position removed, sharing ends with its progress hidden and no chooser
        // started.
        server.clearPosition("100001")
        val a = launch()
        waitUntil { a.mapText() == a.getString(R.string.carLocationUnavailable) }
        a.findViewById<View>(R.id.shareFab).performClick()
        waitUntil { a.findViewById<View>(R.id.shareProgress).visibility == View.GONE }
        assertFalse(generateSequence { shadowOf(a).nextStartedActivity }.any { it.action == Intent.ACTION_CHOOSER })
    }

    @Test
    fun withoutThePhonesPositionTheCarsMarkerHoldsNoText() {
        // Reflection reaches the fragment's private getMapStyle and Mapbox Style's private images
        // map. The poll goes on until a style exists and holds an image, and single() then fails
        // if more than one image was added.
        val map = launch().supportFragmentManager.fragments.single { it is MapViewModel }
        val style = MapViewFragment::class.java.getDeclaredMethod("getMapStyle").apply { isAccessible = true }
        val images = Style::class.java.getDeclaredField("images").apply { isAccessible = true }
        var markers: Map<*, *> = emptyMap<Any, Any>()
        waitUntil { style.invoke(map)?.let { markers = images.get(it) as Map<*, *> }; markers.isNotEmpty() }
        assertEquals(16, (markers.values.single() as Bitmap).width)
    }

    @Test
    fun shareCarLocationAndStats() {
        phoneNearTheCar()
        val a = launch()
        waitUntil { a.mapText() == "1.2 km" }
        a.findViewById<View>(R.id.shareFab).performClick()
        val location = a.nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, location.action)
        // The chooser wraps the share intent, whose text carries the share link.
        assertTrue(location.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/share/"))
        a.findViewById<View>(R.id.dashboard_share_stats_btn).performClick()
        val stats = a.nextStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The stats text is built from the formatted total distance.
        assertEquals(a.getString(R.string.text_share_stats_text, a.getString(R.string.text_distance_km, "1250")), stats.getStringExtra(Intent.EXTRA_TEXT))
    }
}
