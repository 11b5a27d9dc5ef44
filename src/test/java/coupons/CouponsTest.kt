/*
 * Robolectric tests of the coupon list, detail and barcode screens against a stub server that is
 * started signed in before each test and closed after it. Screens are opened, clicked, waited on
 * and searched for text through the SignIn helpers. Started screens are read from each activity's
 * shadow queue. The list tests trigger a refresh by calling the SwipeRefreshLayout listener
 * directly. The detail tests take coupons as the view model loads them, so the Coupon passed as an
 * extra matches what the server sends.
 */
package coupons

import testing.startSignedIn
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.network.models.Coupon
import pl.lorletix.y24.mobi.android.ui.activities.coupons.BarcodeActivity
import pl.lorletix.y24.mobi.android.ui.activities.coupons.CouponActivity
import pl.lorletix.y24.mobi.android.ui.activities.coupons.CouponsActivity
import signin.SignIn.click
import signin.SignIn.open
import signin.SignIn.shows
import signin.SignIn.waitFor
import stubs.server.Server
import testing.forgetEarlierSnackbars
import ui.coupons.CouponsViewModel

/** Coupons from the stand-in server: the list, a coupon's detail, its link and its barcode screen. */
@RunWith(RobolectricTestRunner::class)
class CouponsTest {
    private lateinit var server: Server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = startSignedIn()
    }

    @After
    fun stop() = server.close()

    /** The server's coupons as the coupons screen's view model loads them. */
    private fun coupons(): List<Coupon> {
        // Builds the view model directly and waits until its load is non-empty; toList returns a
        // new list rather than the model's own.
        val model = CouponsViewModel()
        waitFor { model.coupons.isNotEmpty() }
        return model.coupons.toList()
    }

    /**
     * Opens the detail screen with the coupon under EXTRA_COUPON, the same key the list puts on
     * the intent it starts.
     */
    private fun detail(coupon: Coupon) =
        open(CouponActivity::class.java, Intent(app, CouponActivity::class.java).putExtra("EXTRA_COUPON", coupon))

    private fun View.shown(id: Int) = findViewById<View>(id).isShown

    private fun CouponsActivity.list() = findViewById<RecyclerView>(R.id.RECYCLER_VIEW)

    private fun CouponsActivity.pullToRefresh() {
        val refresh = findViewById<SwipeRefreshLayout>(R.id.SWIPE_REFRESH)
        // The refresh listener is private, so it is read by reflection and invoked directly. This
        // runs the refresh a swipe would start without a touch gesture, and it depends on the
        // field being named mListener.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun theServersCouponsAreListedAndOpen() {
        val list = open(CouponsActivity::class.java)
        // Waiting on childCount as well makes sure the rows are laid out, so getChildAt(0) exists
        // before it is clicked.
        waitFor { list.list().adapter!!.itemCount == 2 && list.list().childCount == 2 }
        assertTrue(list.shows("Car wash -10%"))
        assertTrue(list.shows("50 PLN"))
        list.list().getChildAt(0).performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(CouponActivity::class.java.name, opened.component!!.className)
        // The first row carries the coupon with id 1.
        assertEquals(1, (opened.getSerializableExtra("EXTRA_COUPON") as Coupon).couponId)
    }

    @Test
    fun refreshingWithNoCouponsLeftShowsTheEmptyState() {
        val list = open(CouponsActivity::class.java)
        waitFor { list.list().adapter!!.itemCount == 2 }
        assertFalse(list.window.decorView.shown(R.id.LAYOUT_NO_COUPONS))
        // Removing every coupon on the server before the refresh makes the reload come back empty,
        // which must swap the list for the empty layout.
        server.clearCoupons()
        list.pullToRefresh()
        waitFor { list.window.decorView.shown(R.id.LAYOUT_NO_COUPONS) }
        assertFalse(list.list().isShown)
    }

    @Test
    fun aFailedRefreshKeepsTheListAndSaysSo() {
        // Clears snackbars left from earlier work before the error message is awaited.
        forgetEarlierSnackbars()
        val list = open(CouponsActivity::class.java)
        waitFor { list.list().adapter!!.itemCount == 2 }
        // Closing the server makes the refresh fail; the two loaded rows must stay and the empty
        // layout must stay hidden.
        server.close()
        list.pullToRefresh()
        waitFor { list.shows(R.string.GENERIC_ERROR) }
        assertEquals(2, list.list().adapter!!.itemCount)
        assertFalse(list.window.decorView.shown(R.id.LAYOUT_NO_COUPONS))
    }

    @Test
    fun barcodeCouponShowsItsDetailLinkAndBarcode() {
        // Coupon 1 has both a link and a barcode. Its valid-time text is compared with the model's
        // own formattedValidTime rather than a fixed string.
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
        // The barcode button's intent is taken from the detail's shadow and opened for real; the
        // screen shows the code split into groups of four digits.
        val barcode = open(BarcodeActivity::class.java, shadowOf(detail).nextStartedActivity)
        assertTrue(barcode.shows("5901 2341 2345 7"))
    }

    @Test
    fun barcodeScreenDrawsTheBars() {
        // Only the presence of a drawable on BARCODE_VIEW is checked, not the bars themselves.
        val barcode = open(BarcodeActivity::class.java, Intent(app, BarcodeActivity::class.java).putExtra("EXTRA_BARCODE", "5901234123457"))
        assertNotNull(barcode.findViewById<ImageView>(R.id.BARCODE_VIEW).drawable)
    }

    @Test
    fun discountCouponShowsItsCodeWithoutBarcodeOrLink() {
        // Coupon 2 shows its code as text and hides both the barcode button and the link button.
        val tyres = detail(coupons().first { it.couponId == 2 })
        assertFalse(tyres.window.decorView.shown(R.id.COUPON_BARCODE_BUTTON))
        assertTrue(tyres.shows("TYRES50"))
        assertFalse(tyres.window.decorView.shown(R.id.COUPON_BUTTON))
    }
}
