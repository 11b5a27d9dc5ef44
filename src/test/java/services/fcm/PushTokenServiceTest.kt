/*
 * Drives the sign-in that makes App start its token upload and its remote config, then watches the
 * server, the local profile and the log for the results. Each test starts signed out with a fresh
 * Server, a fixed token value and a server session from Auth.login, then calls signIn(). The tests
 * poll with idleUntil because the services answer on other threads and post to the main looper.
 * The same clearing runs after each test, so later tests in the process start without this
 * session.
 */
package services.fcm

import android.os.Looper
import app.glide.UserSessionHelper
import app.network.serverconf.DebugConfig
import app.prefs.AppPreferences
import app.socket.KotlinNetwork
import com.google.firebase.iid.FirebaseInstanceId
import events.CacheCleaner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import pl.lorletix.y24.actions.login.LoginType
import pl.lorletix.y24.mobi.android.App
import pl.lorletix.y24.mobi.android.models.update
import pl.lorletix.y24.mobi.android.network.models.UserProfile
import pl.lorletix.y24.mobi.android.network.requests.SaveUserInfoRequest
import pl.lorletix.y24.mobi.android.network.requests.StartAppRequest
import pl.lorletix.y24.mobi.android.network.responses.SaveUserInfoResponse
import pl.lorletix.y24.mobi.android.network.responses.StartAppResponse
import pl.lorletix.y24.mobi.android.services.auth.Auth
import pl.lorletix.y24.mobi.android.services.auth.LoginModel
import pl.lorletix.y24.mobi.android.services.auth.LoginResponseModel
import pl.lorletix.y24.mobi.android.services.auth.jwt.Tokens
import stubs.server.Server
import java.net.ServerSocket

/** The services that App starts on sign-in: the push token's upload and remote config, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PushTokenServiceTest {
    private lateinit var server: Server
    private val jan = LoginModel("jan@example.com", "secret12", LoginType.EMAIL)

    @Before
    fun start() {
        // Earlier tests of this process may leave a session behind, which this App then started with.
        AppPreferences.INSTANCE.clearExceptSurvivors()
        // Calling onUserInfoUpdated after the clear lets App react to the emptied prefs before
        // this test signs in.
        App.instance.onUserInfoUpdated()
        // Listeners that an earlier test registered would otherwise still receive this test's
        // events.
        CacheCleaner.listeners.clear()
        server = Server.start(0, Server.SEED)
        DebugConfig.Settings.setPort(server.port())
        // "fcm-1" is the token value every test later looks for on the server, in the profile, or
        // in neither.
        System.setProperty("stub.fcm.token", "fcm-1")
        FirebaseInstanceId.getInstance().deleteInstanceId()
        // The server session is set up first, so the requests the services send after signIn() are
        // made as this user.
        Tokens.setTokens(runBlocking { Auth.login(jan) } as LoginResponseModel)
    }

    @After
    fun stop() {
        AppPreferences.INSTANCE.clearExceptSurvivors()
        App.instance.onUserInfoUpdated()
        server.close()
    }

    private fun serverProfile() = runBlocking { KotlinNetwork.send<StartAppResponse>(StartAppRequest())!!.userProfile }

    /** Signs in as the sign-in screen does: the login model is stored, then the user info. */
    private fun signIn(profile: UserProfile = serverProfile()) {
        AppPreferences.INSTANCE.setObjectValue(AppPreferences.ObjectSetting.LOGIN_MODEL, jan)
        UserSessionHelper.INSTANCE.userInfo.update { setUserProfile(profile) }
    }

    private val profileToken get() = UserSessionHelper.INSTANCE.userInfo.userProfile?.fcmToken

    private fun logged(text: String) = ShadowLog.getLogs().any { it.msg.contains(text) }

    private fun idleUntil(condition: () -> Boolean) {
        // This allows 20 s of wall time and idles the main looper every 20 ms; the assertTrue
        // after the loop checks the condition once more, so its value at that moment decides the
        // result.
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun tokenIsUploadedAtSignInAndKept() {
        signIn()
        idleUntil { serverProfile().fcmToken == "fcm-1" && profileToken == "fcm-1" }
    }

    @Test
    fun tokenThatTheProfileHoldsIsNotSent() {
        // The server profile already holds "fcm-1" before sign-in, and the log is cleared so this
        // request's own log line is not counted.
        runBlocking { KotlinNetwork.send<SaveUserInfoResponse>(SaveUserInfoRequest("fcm-1")) }
        ShadowLog.clear()
        signIn()
        idleUntil { logged("token received: true") }
        // About one more second of looper runs (20 × 50 ms) gives a late upload time to show up in
        // the log.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertFalse(logged("sending: SaveUserInfoRequest"))
    }

    @Test
    fun failedUploadRetriesAndTheTokenIsKept() {
        // The profile is fetched while the server can still be reached, because serverProfile()
        // fails once the port points elsewhere.
        val profile = serverProfile()
        // The ServerSocket takes a free port and `use` closes it again, so nothing listens there
        // and the upload fails.
        ServerSocket(0).use { DebugConfig.Settings.setPort(it.localPort) }
        signIn(profile)
        idleUntil { logged("request failed: SaveUserInfoRequest") }
        // Pointing back at the server lets the retry succeed; after that the local profile holds
        // the token, and so does the server.
        DebugConfig.Settings.setPort(server.port())
        idleUntil { profileToken == "fcm-1" }
        assertEquals("fcm-1", serverProfile().fcmToken)
    }

    @Test
    fun remoteConfigStartsOnItsDefaultsAtSignIn() {
        signIn()
        idleUntil { logged("RemoteConfigService - Config params updated: false") }
    }
}
