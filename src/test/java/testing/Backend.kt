/*
 * Shared setup for Robolectric tests that need a signed-in user. startSignedIn points the app at a
 * freshly seeded server and logs jan in. storeStartProfile then fills the session from the start
 * request, so it needs the port and tokens that startSignedIn sets. waitFor polls while driving
 * the main looper.
 */
package testing

import android.os.Looper
import app.glide.UserSessionHelper
import app.network.serverconf.DebugConfig
import app.prefs.AppPreferences
import app.socket.KotlinNetwork
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import pl.lorletix.y24.actions.login.LoginType
import pl.lorletix.y24.mobi.android.models.UserInfo
import pl.lorletix.y24.mobi.android.models.update
import pl.lorletix.y24.mobi.android.network.requests.StartAppRequest
import pl.lorletix.y24.mobi.android.network.responses.StartAppResponse
import pl.lorletix.y24.mobi.android.services.auth.Auth
import pl.lorletix.y24.mobi.android.services.auth.LoginModel
import pl.lorletix.y24.mobi.android.services.auth.LoginResponseModel
import pl.lorletix.y24.mobi.android.services.auth.jwt.Tokens
import stubs.server.Server
import java.time.Duration

/** Starts the stand-in server with jan signed in: his tokens and login model stored, as a kept session leaves them. */
fun startSignedIn(): Server = runBlocking {
    // Port 0 is passed and port() is read back, so the app's debug config follows wherever the
    // server listens.
    Server.start(0, Server.SEED).also { server ->
        DebugConfig.Settings.setPort(server.port())
        val jan = LoginModel("jan@example.com", "secret12", LoginType.EMAIL)
        Tokens.setTokens(Auth.login(jan) as LoginResponseModel)
        AppPreferences.INSTANCE.setObjectValue(AppPreferences.ObjectSetting.LOGIN_MODEL, jan)
    }
}

/** Stores jan's user info with the profile that the start request answers, as the start service does. */
fun storeStartProfile() {
    AppPreferences.INSTANCE.setObjectValue(AppPreferences.ObjectSetting.USER_INFO, UserInfo("jan@example.com", "Jan", null, null, emptyList()))
    // The !! makes a missing start response fail here rather than later.
    val profile = runBlocking { KotlinNetwork.send<StartAppResponse>(StartAppRequest())!!.userProfile }
    UserSessionHelper.INSTANCE.userInfo.update { setUserProfile(profile) }
}

/** Runs the main looper (and its clock) until the value is there; the server answers on other threads. */
fun <T> waitFor(what: () -> T?): T {
    // Up to 300 passes, each moving the looper clock 50 ms and sleeping 20 ms: about 15 s of
    // looper time and 6 s of real sleep before it gives up.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        what()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}
