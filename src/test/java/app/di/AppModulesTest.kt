package app.di

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.glide.UserSessionHelper
import app.network.serverconf.DebugConfig
import app.prefs.AppPreferences
import app.socket.KotlinNetwork
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.lorletix.y24.actions.login.LoginType
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.models.update
import pl.lorletix.y24.mobi.android.network.requests.StartAppRequest
import pl.lorletix.y24.mobi.android.network.responses.StartAppResponse
import pl.lorletix.y24.mobi.android.services.auth.Auth
import pl.lorletix.y24.mobi.android.services.auth.LoginModel
import pl.lorletix.y24.mobi.android.services.auth.LoginResponseModel
import pl.lorletix.y24.mobi.android.services.auth.jwt.Tokens
import pl.lorletix.y24.mobi.android.ui.activities.coupons.CouponsActivity
import stubs.server.Server
import java.time.Duration

/** The App's Koin modules hand the screens their view models (the seed has two coupons still valid). */
@RunWith(RobolectricTestRunner::class)
class AppModulesTest {
    private lateinit var server: Server

    @Before
    fun start() = runBlocking {
        server = Server.start(0, Server.SEED)
        DebugConfig.Settings.setPort(server.port())
        val jan = LoginModel("jan@example.com", "secret12", LoginType.EMAIL)
        Tokens.setTokens(Auth.login(jan) as LoginResponseModel)
        AppPreferences.INSTANCE.setObjectValue(AppPreferences.ObjectSetting.LOGIN_MODEL, jan)
        val profile = KotlinNetwork.send<StartAppResponse>(StartAppRequest())!!.userProfile
        UserSessionHelper.INSTANCE.userInfo.update { setUserProfile(profile) }
    }

    @After
    fun stop() = server.close()

    @Test
    fun couponsScreenGetsItsViewModelAndListsTheCoupons() {
        val screen = Robolectric.buildActivity(CouponsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.RECYCLER_VIEW)
        repeat(200) {
            if (list.adapter?.itemCount == 2) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals(2, list.adapter?.itemCount)
    }
}
