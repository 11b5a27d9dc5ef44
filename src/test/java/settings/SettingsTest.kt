/*
 * Tests the device settings flow against a fresh Server. signInWith() puts settings on the server,
 * signs in and waits until the app's cached SettingsState matches the prefs. Each test then reads
 * the prefs, drives a screen opened from SettingsMainActivity, or posts SettingsChanged, and polls
 * deviceSettings() until the server holds the change. Leaving a screen goes through backToMain(),
 * and the test waits for the upload after that. stop() stores an empty login model and tells App
 * about it, and the chooser test traps the process exit that its apply button triggers.
 */
package settings

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.glide.StringIds
import app.glide.ViewIds
import app.network.serverconf.DebugConfig
import app.prefs.AppPreferences
import app.prefs.AppPreferences.BooleanSetting
import app.prefs.AppPreferences.IntSetting
import bus.CacheWriter
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.switchmaterial.SwitchMaterial
import events.CacheCleaner
import events.post
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper.getMainLooper
import pl.lorletix.y24.actions.login.LoginType
import pl.lorletix.y24.mobi.android.App
import pl.lorletix.y24.mobi.android.models.DeviceBrightness
import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.models.DeviceSettings
import pl.lorletix.y24.mobi.android.network.models.PoiType
import pl.lorletix.y24.mobi.android.network.requests.GetDeviceSettingsRequest
import pl.lorletix.y24.mobi.android.network.requests.UpdateDeviceSettingsRequest
import pl.lorletix.y24.mobi.android.network.responses.GetDeviceSettingsResponse
import pl.lorletix.y24.mobi.android.network.responses.UpdateDeviceSettingsResponse
import pl.lorletix.y24.mobi.android.services.auth.Auth
import pl.lorletix.y24.mobi.android.services.auth.LoginModel
import pl.lorletix.y24.mobi.android.services.auth.LoginResponseModel
import pl.lorletix.y24.mobi.android.services.auth.jwt.Tokens
import pl.lorletix.y24.mobi.android.ui.activities.debug.DebugSettingsActivity
import pl.lorletix.y24.mobi.android.ui.activities.settings.InformSettingsActivity
import pl.lorletix.y24.mobi.android.ui.activities.settings.ScreenSoundSettingsActivity
import pl.lorletix.y24.mobi.android.ui.activities.settings.SettingsMainActivity
import stubs.server.Server

/** Device settings: the settings screens, their sync to the device through SettingsService, and the server chooser. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var server: Server
    private val prefs = AppPreferences.INSTANCE

    @Before
    fun start() {
        server = Server.start(0, Server.SEED)
        DebugConfig.Settings.setPort(server.port())
        // Sticky events kept from an earlier test would otherwise reach this test's first
        // subscribers.
        CacheCleaner.stickyEvents.clear()
    }

    @After
    fun stop() {
        // An empty UNKNOWN_AUTHENTICATION_TYPE login, followed by onUserInfoUpdated, is the login
        // state the next test finds.
        prefs.setObjectValue(AppPreferences.ObjectSetting.LOGIN_MODEL, LoginModel("", "", LoginType.UNKNOWN_AUTHENTICATION_TYPE))
        App.instance.onUserInfoUpdated()
        server.close()
    }

    private fun await(what: String, condition: () -> Boolean) {
        // The wait lasts up to 10 s; the assertion inside the loop fails with `what` as its
        // message once time runs out, which names the step that hung.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue(what, System.currentTimeMillis() < end)
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <R : app.network.ProtobufRequest, T : app.network.ProtobufResponse> send(request: R): T? = runBlocking {
        // A new DownloaderLite is created and initialized for every call; R and T are given at
        // each call site because the request alone does not fix the response type.
        DownloaderLite.create<R, T>().apply { initialize() }.send(request)
    }

    private fun deviceSettings() = send<GetDeviceSettingsRequest, GetDeviceSettingsResponse>(GetDeviceSettingsRequest())!!.deviceSettings

    /** Jan signs in with the device's settings already set on the server; the app fetches them. */
    private fun signInWith(settings: DeviceSettings) {
        val jan = LoginModel("jan@example.com", "secret12", LoginType.EMAIL)
        Tokens.setTokens(runBlocking { Auth.login(jan) } as LoginResponseModel)
        // The settings reach the server before the login model is stored, so the fetch that
        // sign-in starts finds them there.
        assertTrue(send<UpdateDeviceSettingsRequest, UpdateDeviceSettingsResponse>(UpdateDeviceSettingsRequest(settings))!!.getStatus())
        prefs.setObjectValue(AppPreferences.ObjectSetting.LOGIN_MODEL, jan)
        App.instance.onUserInfoUpdated()
        // Sign-in counts as done once the cached SettingsState's settings equal the prefs, which
        // means the fetched values have been written to the prefs.
        await("settings fetched") { CacheWriter.get<SettingsState>()?.getSettings()?.equalsPrefs() == true }
    }

    private fun <A : Activity> openFromMain(button: Int, screen: Class<A>): Pair<SettingsMainActivity, A> {
        val main = Robolectric.buildActivity(SettingsMainActivity::class.java).setup().get()
        main.findViewById<View>(button).performClick()
        // The main screen starts detail screens for a result; the intent it used both checks the
        // target and builds the detail screen, so the later result can be matched to the request.
        val started = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(screen.name, started.component!!.className)
        val detail = Robolectric.buildActivity(screen, started).setup().get()
        // Idling makes sure that whatever the detail screen posted during setup has run before the
        // test reads its views.
        shadowOf(getMainLooper()).idle()
        return main to detail
    }

    private fun backToMain(main: SettingsMainActivity, detail: Activity) {
        detail.finish()
        // The canceled result is delivered for the detail screen's own intent; after leaving this
        // way, the tests wait for the server to hold the change.
        shadowOf(main).receiveResult(detail.intent, Activity.RESULT_CANCELED, null)
    }

    /**
     * Only rows the RecyclerView has laid out are its children, and index counts those; in the
     * inform tests, child 1 of a row is its switch.
     */
    private fun row(screen: Activity, index: Int) = screen.findViewById<RecyclerView>(ViewIds.settingsRecycler).getChildAt(index) as ViewGroup

    private fun shows(screen: Activity, text: Int): Boolean {
        val wanted = screen.getString(text)
        // Searches the window's views depth-first for a shown TextView whose text is exactly the
        // wanted string.
        fun find(v: View): Boolean = (v is TextView && v.isShown && v.text.toString() == wanted) || (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return find(screen.window.decorView)
    }

    @Test
    fun theDeviceSettingsAreFetchedAtSignInAndAChangeIsUploadedOnLeaving() {
        // With volume 3, NIGHT brightness and only DANGER enabled, the prefs read sound 3, the
        // NIGHT value and road accident off.
        signInWith(DeviceSettings(3, false, DeviceBrightness.NIGHT, listOf(PoiType.DANGER)))
        assertEquals(3, prefs.getIntValue(IntSetting.DEVICE_SOUND_SETTING))
        assertEquals(DeviceBrightness.NIGHT.value, prefs.getIntValue(IntSetting.DEVICE_BRIGHTNESS))
        assertFalse(prefs.getBooleanValue(BooleanSetting.INFORM_ROAD_ACCIDENT))

        prefs.setIntValue(IntSetting.DEVICE_SOUND_SETTING, 7)
        // Writing the pref and then posting SettingsChanged(false) is enough to start the upload;
        // the alerts stay [DANGER] because only the volume changed.
        CacheCleaner.post(SettingsChanged(false))
        await("volume synced") { deviceSettings().volume == 7 }
        assertEquals(listOf(PoiType.DANGER), deviceSettings().enabledPois)
    }

    @Test
    fun informAlertsAreFetchedShownToggledAndSynced() {
        signInWith(DeviceSettings(3, true, DeviceBrightness.AUTO, listOf(PoiType.ACCIDENT, PoiType.INSPECTION)))
        val (main, inform) = openFromMain(ViewIds.informSettingsButton, InformSettingsActivity::class.java)
        val switch = { i: Int -> row(inform, i).getChildAt(1) as SwitchMaterial }

        // The inform list has eight rows; row 0 holds the welcome-sound switch and row 1 the
        // danger alert.
        assertEquals(8, inform.findViewById<RecyclerView>(ViewIds.settingsRecycler).adapter!!.itemCount)
        assertEquals(inform.getString(StringIds.informDangerLabel), switch(1).text)
        assertFalse(switch(1).isChecked)
        assertTrue(switch(2).isChecked)
        switch(1).performClick()
        // {ACCIDENT, INSPECTION}, with row 1 turned on and row 2 turned off, becomes {DANGER,
        // INSPECTION}, so row 2 is the accident alert.
        switch(2).performClick()
        assertTrue(prefs.getBooleanValue(BooleanSetting.INFORM_DANGER))
        backToMain(main, inform)

        await("alerts synced") { deviceSettings().enabledPois.toSet() == setOf(PoiType.DANGER, PoiType.INSPECTION) }
        // The volume stays 3, because only the alert list changed.
        assertEquals(3, deviceSettings().volume)
    }

    @Test
    fun turningTheWelcomeSoundOffWarnsAndIsSynced() {
        signInWith(DeviceSettings(3, true, DeviceBrightness.AUTO, listOf(PoiType.DANGER)))
        val (main, inform) = openFromMain(ViewIds.informSettingsButton, InformSettingsActivity::class.java)

        (row(inform, 0).getChildAt(1) as SwitchMaterial).performClick()
        // Idling lets the warning about the welcome sound appear before shows() looks for it.
        shadowOf(getMainLooper()).idle()
        assertTrue(shows(inform, StringIds.welcomeSoundOffMessage))
        backToMain(main, inform)

        // The switch started on, so the click turns it off and the server must end with false.
        await("welcome sound synced") { !deviceSettings().welcomeSoundTurnedOn }
    }

    @Test
    fun brightnessIsShownChosenAndSynced() {
        signInWith(DeviceSettings(3, true, DeviceBrightness.NIGHT, listOf(PoiType.DANGER)))
        val (main, screen) = openFromMain(ViewIds.screenSoundSettingsButton, ScreenSoundSettingsActivity::class.java)
        val group = row(screen, 0).findViewById<MaterialButtonToggleGroup>(ViewIds.toggleGroup)

        // NIGHT brightness shows as the viewInformation button checked; clicking viewEvents writes
        // DAY's value to the prefs.
        assertEquals(ViewIds.viewInformation, group.checkedButtonId)
        group.findViewById<View>(ViewIds.viewEvents).performClick()
        assertEquals(DeviceBrightness.DAY.value, prefs.getIntValue(IntSetting.DEVICE_BRIGHTNESS))
        backToMain(main, screen)

        await("brightness synced") { deviceSettings().brightness == DeviceBrightness.DAY }
    }

    @Test
    fun settingsThatCouldNotBeFetchedAreSaid() {
        // The screen is opened without signInWith(), so no settings were fetched and it says so.
        val inform = Robolectric.buildActivity(InformSettingsActivity::class.java).setup().get()
        shadowOf(getMainLooper()).idle()

        assertTrue(shows(inform, StringIds.settingsNotFetchedMessage))
    }

    @Test
    fun serverChooserWritesTheOverrideAddressAndPort() {
        val chooser = Robolectric.buildActivity(DebugSettingsActivity::class.java).setup().get()
        // The chooser starts with production checked, and the port field shows the port that
        // start() configured.
        assertEquals(ViewIds.productionServerRadioButton, chooser.findViewById<RadioGroup>(ViewIds.serverRadioGroup).checkedRadioButtonId)
        assertEquals(server.port().toString(), chooser.findViewById<EditText>(ViewIds.portEditText).text.toString())

        chooser.findViewById<RadioGroup>(ViewIds.serverRadioGroup).check(ViewIds.testServerRadioButton)
        chooser.findViewById<EditText>(ViewIds.portEditText).setText("4242")
        // Apply ends the process with System.exit, which ExitTrap stops; without an exit, ExitTrap
        // fails the test with "no exit".
        ExitTrap.run { chooser.findViewById<View>(ViewIds.applyButton).performClick() }

        // Choosing the test server writes its address and the typed port into the override prefs.
        assertEquals("dev.test.example", prefs.getStringValue(AppPreferences.StringSetting.OVERRIDE_SERVER_ADDRESS))
        assertEquals(4242, prefs.getIntValue(IntSetting.OVERRIDE_SERVER_PORT))
    }
}
