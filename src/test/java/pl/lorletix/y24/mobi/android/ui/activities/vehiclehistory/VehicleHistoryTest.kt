/*
 * Runs the vehicle-history screens in Robolectric against a local Server, started by each test
 * through start, which takes an optional seed file. start binds the server to a free port, points
 * DebugConfig at it and logs in to obtain fresh tokens. waitUntil alternates short real sleeps
 * with advancing the main looper, so network replies and posted UI work both get to run. Tests
 * then check what is shown: intro routing, history rows, the fallback error, camera permission and
 * adding a vehicle from a read document. Some checks go straight to the server with KotlinNetwork
 * or VehicleHistoryFetcher.
 */
package pl.lorletix.y24.mobi.android.ui.activities.vehiclehistory

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.network.serverconf.DebugConfig
import app.socket.KotlinNetwork
import app.vehiclehistory.VehicleHistoryFetcher
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.lorletix.y24.actions.login.LoginType
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.network.models.vehicle.Vehicle
import pl.lorletix.y24.mobi.android.network.requests.AddVehicleRequest
import pl.lorletix.y24.mobi.android.network.requests.ObtainVehiclesRequest
import pl.lorletix.y24.mobi.android.network.responses.AddVehicleResponse
import pl.lorletix.y24.mobi.android.network.responses.ObtainVehiclesResponse
import pl.lorletix.y24.mobi.android.services.auth.Auth
import pl.lorletix.y24.mobi.android.services.auth.LoginModel
import pl.lorletix.y24.mobi.android.services.auth.LoginResponseModel
import pl.lorletix.y24.mobi.android.services.auth.jwt.Tokens
import pl.lorletix.y24.mobi.android.ui.activities.scanning.ScanningActivity
import stubs.server.Server
import java.net.ServerSocket
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration

/** Vehicle history's screens (intro, history, scanning a registration document) against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class VehicleHistoryTest {
    private lateinit var server: Server
    /**
     * The plain application, unlike the other tests; shadowOf is applied where a shadow is needed.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun start(seed: Path = Server.SEED) {
        server = Server.start(0, seed)
        DebugConfig.Settings.setPort(server.port())
        Tokens.clearTokens()
        runBlocking { Tokens.setTokens(Auth.login(LoginModel("jan@example.com", "secret12", LoginType.EMAIL)) as LoginResponseModel) }
    }

    @After
    fun stop() = server.close()

    /**
     * The condition is checked before each pause. Each pause is 20 ms of real time followed by 100
     * ms of main-looper time. After 10,000 ms of real time, check throws IllegalStateException
     * with "timed out".
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches a TextView whose text contains the
     * string, ignoring case. A match counts only if the view and all its ancestors are visible.
     */
    private fun shows(view: View, text: String) =
        ArrayList<View>().also { view.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }

    private fun shows(activity: Activity, text: String) = shows(activity.window.decorView, text)

    private fun shows(activity: Activity, text: Int) = shows(activity, activity.getString(text))

    /**
     * Does not wait, unlike waitUntil; first throws NoSuchElementException if no recorded intent
     * names the class. Intents popped before the match are consumed.
     */
    private fun started(activity: Class<*>): Intent =
        generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == activity.name }

    private fun history(intent: Intent) = Robolectric.buildActivity(VehicleHistoryActivity::class.java, intent).setup().get()

    @Test
    fun introOpensTheHistoryOfTheFirstVehicle() {
        start()
        val intro = Robolectric.buildActivity(VehicleHistoryIntroActivity::class.java).setup().get()
        // With a vehicle on the account, the intro finishes by itself and starts the history for
        // the first vehicle.
        waitUntil { intro.isFinishing }

        val next = started(VehicleHistoryActivity::class.java)
        assertEquals("WA12345", (next.getSerializableExtra(VehicleHistoryActivity.EXTRA_VEHICLE) as Vehicle).registrationNumber)
    }

    @Test
    fun introWithoutVehiclesOffersTheScanAndSkips() {
        val seed = Files.createTempFile("seed", ".json")
        // The seed is copied with its vehicle list emptied, so this test's account has no
        // vehicles.
        Files.writeString(seed, Files.readString(Server.SEED).replace("\"vehicles\": [501]", "\"vehicles\": []"))
        start(seed)
        val intent = Intent(app, VehicleHistoryIntroActivity::class.java).putExtra("EXTRA_SHOW_SKIP", true)
        val intro = Robolectric.buildActivity(VehicleHistoryIntroActivity::class.java, intent).setup().get()
        waitUntil { intro.findViewById<View>(R.id.mainContainer).isShown }
        // With EXTRA_SHOW_SKIP set, the back button stays hidden.
        assertTrue(!intro.findViewById<View>(R.id.backButton).isShown)

        intro.findViewById<View>(R.id.scanCard).performClick()
        started(ScanningActivity::class.java)
        intro.findViewById<View>(R.id.skipButton).performClick()
        assertTrue(intro.isFinishing)
    }

    @Test
    fun introReportsAFailedDownload() {
        start()
        // The socket is closed as soon as its port is read, so nothing listens there and the
        // vehicle download fails; the intro stays open and shows the failure.
        DebugConfig.Settings.setPort(ServerSocket(0).use { it.localPort })
        val intro = Robolectric.buildActivity(VehicleHistoryIntroActivity::class.java).setup().get()
        waitUntil { shows(intro, R.string.dlg_txt_vehicles_download_failed) }
        assertTrue(!intro.isFinishing)
    }

    @Test
    fun historyShowsEachEventInItsRowNewestFirst() {
        start()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC")) // the server dates events at UTC midnight
        // single() also asserts that the seed account holds exactly one vehicle.
        val vehicle = runBlocking { KotlinNetwork.send<ObtainVehiclesResponse>(ObtainVehiclesRequest())!!.vehicles.single() }
        val activity = history(Intent(app, VehicleHistoryActivity::class.java).putExtra(VehicleHistoryActivity.EXTRA_VEHICLE, vehicle))
        val list = activity.findViewById<RecyclerView>(R.id.historyRecycler)
        // Two events plus the footer row.
        waitUntil { list.childCount == 3 }
        val (odometer, registration, footer) = (0..2).map { list.getChildAt(it) }
        // The 2022 odometer event comes before the 2018 registration, so the newest event is
        // first.
        assertTrue(listOf("Odometer reading", "Odometer: 84000 km", "10.03.2022").all { shows(odometer, it) })
        assertTrue(listOf("First registration", "Office: Warszawa", "15.03.2018").all { shows(registration, it) })
        // createdFromResId gives the drawable resource the row's icon was loaded from.
        val icon = { row: View -> shadowOf(row.findViewById<ImageView>(R.id.icon).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.ic_history_odometer, R.drawable.ic_history_registration), listOf(icon(odometer), icon(registration)))
        // The divider is hidden on the first row and shown on the second.
        assertTrue(!odometer.findViewById<View>(R.id.divider).isShown && registration.findViewById<View>(R.id.divider).isShown)
        assertTrue(shows(footer, activity.getString(R.string.label_history_footer)))
    }

    @Test
    fun emptyHistoryFallsBackToThePageWhichFailsThenRetriesAndChangesVehicle() {
        start()
        // A vehicle added through the server has no events, so the history falls back to the page,
        // and that fails; the error shows with the vehicle's registration.
        val vehicle = runBlocking { KotlinNetwork.send<AddVehicleResponse>(AddVehicleRequest("AZTEC:GD1122E"))!!.vehicle }
        val activity = history(Intent(app, VehicleHistoryActivity::class.java).putExtra(VehicleHistoryActivity.EXTRA_VEHICLE, vehicle))
        val error = activity.findViewById<View>(R.id.errorContainer)
        waitUntil { error.isShown }
        assertTrue(shows(activity, R.string.vehicle_history_failed))
        assertTrue(shows(activity, "GD1122E"))

        activity.findViewById<View>(R.id.retryButton).performClick()
        // Retry hides the error at once, and the wait then sees it come back from the next
        // failure.
        assertTrue(!error.isShown)
        waitUntil { error.isShown }

        activity.findViewById<View>(R.id.changeVehicleButton).performClick()
        started(ScanningActivity::class.java)
    }

    @Test
    fun scanningAsksForTheCameraAndReportsTheRefusedLicence() {
        start()
        val activity = Robolectric.buildActivity(ScanningActivity::class.java).setup().get()
        // Building the activity asks for the camera permission and nothing else.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Robolectric does not deliver a permission result, so the grant is recorded and the
        // callback is called directly.
        activity.onRequestPermissionsResult(2, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitUntil { shows(activity, R.string.scanning_license_refused) }
    }

    @Test
    fun documentReadBehindTheLicenceAddsItsVehicle() {
        start()
        val scanning = Robolectric.buildActivity(ScanningActivity::class.java).setup().get()
        // Calls the read-document callback directly without a camera. The vehicle is added on the
        // server, then the screen finishes and opens that vehicle's history.
        scanning.onDocumentRead("AZTEC:GD1122E")
        waitUntil { scanning.isFinishing }

        val next = started(VehicleHistoryActivity::class.java)
        assertEquals("GD1122E", (next.getSerializableExtra(VehicleHistoryActivity.EXTRA_VEHICLE) as Vehicle).registrationNumber)
        val vehicles = runBlocking { KotlinNetwork.send<ObtainVehiclesResponse>(ObtainVehiclesRequest())!!.vehicles }
        // The new vehicle is appended after the seed's vehicle.
        assertEquals(listOf("WA12345", "GD1122E"), vehicles.map { it.registrationNumber })
    }

    @Test
    fun documentTheServerRefusesIsReported() {
        start()
        val scanning = Robolectric.buildActivity(ScanningActivity::class.java).setup().get()
        // The server refuses this document, so the screen shows the refusal and stays open.
        scanning.onDocumentRead("AZTEC:XX0000")
        waitUntil { shows(scanning, R.string.scanning_vehicle_not_added) }
        assertTrue(!scanning.isFinishing)
    }

    @Test
    fun submittedPageIsParsedByTheServer() = runBlocking {
        start()
        // Started directly, without any screen; 501 is the vehicle id the seed file lists.
        val fetcher = VehicleHistoryFetcher().apply { start() }
        val page = "<table><tr data-type=\"5\"><td>2023-05-02</td><td>Inspection</td><td>Station</td><td>Krakow</td></tr></table>"

        // A table row's cells become the event: the second cell is the name, and the third and
        // fourth are joined with ": " as the description.
        val event = fetcher.parseAndGetHistory(501, page)!!.single()
        assertEquals("Inspection", event.eventName)
        assertEquals("Station: Krakow", event.description)
        // A page without a history table gives null, not an empty list.
        assertNull(fetcher.parseAndGetHistory(501, "<p>no history</p>"))
    }
}
