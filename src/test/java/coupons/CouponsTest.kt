package coupons

import android.content.Intent
import android.net.Uri
import android.view.View
import app.network.serverconf.DebugConfig
import app.prefs.AppPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.lorletix.y24.actions.login.LoginType
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.network.models.Coupon
import pl.lorletix.y24.mobi.android.services.auth.Auth
import pl.lorletix.y24.mobi.android.services.auth.LoginModel
import pl.lorletix.y24.mobi.android.services.auth.LoginResponseModel
import pl.lorletix.y24.mobi.android.services.auth.jwt.Tokens
import pl.lorletix.y24.mobi.android.ui.activities.coupons.BarcodeActivity
import pl.lorletix.y24.mobi.android.ui.activities.coupons.CouponActivity
import signin.SignIn.click
import signin.SignIn.open
import signin.SignIn.shows
import signin.SignIn.waitFor
import stubs.server.Server
import ui.coupons.CouponsViewModel

/** Coupons from the stand-in server: a coupon's detail, its link and its barcode screen. */
@RunWith(RobolectricTestRunner::class)
class CouponsTest {
    private lateinit var server: Server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = runBlocking {
        server = Server.start(0, Server.SEED)
        DebugConfig.Settings.setPort(server.port())
        val jan = LoginModel("jan@example.com", "secret12", LoginType.EMAIL)
        Tokens.setTokens(Auth.login(jan) as LoginResponseModel)
        AppPreferences.INSTANCE.setObjectValue(AppPreferences.ObjectSetting.LOGIN_MODEL, jan)
    }

    @After
    fun stop() = server.close()

    /** The server's coupons as the coupons screen's view model loads them. */
    private fun coupons(): List<Coupon> {
        val model = CouponsViewModel()
        waitFor { model.coupons.isNotEmpty() }
        return model.coupons.toList()
    }

    private fun detail(coupon: Coupon) =
        open(CouponActivity::class.java, Intent(app, CouponActivity::class.java).putExtra("EXTRA_COUPON", coupon))

    private fun View.shown(id: Int) = findViewById<View>(id).isShown

    @Test
    fun barcodeCouponShowsItsDetailLinkAndBarcode() {
        val wash = coupons().first { it.couponId == 1 }
        val detail = detail(wash)
        assertTrue(detail.shows("Car wash -10%"))
        assertTrue(detail.shows("Find a station"))
        assertTrue(detail.shows(wash.formattedValidTime))
        assertTrue(detail.window.decorView.shown(R.id.COUPON_BARCODE_BUTTON))

        detail.click(R.id.COUPON_BUTTON)
        val link = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(Uri.parse("http://api.backend.example/c/1/map"), link.data)

        detail.click(R.id.COUPON_BARCODE_BUTTON)
        val barcode = open(BarcodeActivity::class.java, shadowOf(detail).nextStartedActivity)
        assertTrue(barcode.shows("5901 2341 2345 7"))
    }

    @Test
    fun discountCouponShowsItsCodeWithoutBarcodeOrLink() {
        val tyres = detail(coupons().first { it.couponId == 2 })
        assertFalse(tyres.window.decorView.shown(R.id.COUPON_BARCODE_BUTTON))
        assertTrue(tyres.shows("TYRES50"))
        assertFalse(tyres.window.decorView.shown(R.id.COUPON_BUTTON))
    }
}
