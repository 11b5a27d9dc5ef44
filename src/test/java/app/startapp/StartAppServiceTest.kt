/*
 * Robolectric tests of StartAppService's routing after the start reply. Each case builds a profile
 * from devices and accepted statements, passes it to onResponse, and reads the single activity
 * started, if any. Together the cases fix the order: no device first, then statements to accept,
 * then the subscription reminder.
 */
package app.startapp

import navigation.ActivityNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.lorletix.y24.mobi.android.network.models.DeviceSubscription
import pl.lorletix.y24.mobi.android.network.models.Distances
import pl.lorletix.y24.mobi.android.network.models.Payment
import pl.lorletix.y24.mobi.android.network.models.PaymentStatus
import pl.lorletix.y24.mobi.android.network.models.Statement
import pl.lorletix.y24.mobi.android.network.models.UserProfile
import pl.lorletix.y24.mobi.android.network.requests.StartAppRequest
import pl.lorletix.y24.mobi.android.network.responses.StartAppResponse

/** Where the app goes once the start request has answered. */
@RunWith(RobolectricTestRunner::class)
class StartAppServiceTest {
    /**
     * One day in milliseconds, used to set each subscription's end.
     */
    private val day = 24 * 3600 * 1000L
    /**
     * By default every statement is accepted, so statements don't affect the route.
     */
    private val allStatements = Statement.values().toList()

    /**
     * The subscription ends daysLeft days from now, and a payment is attached only when a status
     * is given.
     */
    private fun device(daysLeft: Int, payment: PaymentStatus? = null) = DeviceSubscription(
        "Car", "123456", System.currentTimeMillis() + daysLeft * day, 0, "jan@example.com", "600100200",
        payment?.let { Payment(1, 0, it, "") }, false
    )

    /** The screen the service opened after the reply, or null when the user stays on the dashboard. */
    private fun routeFor(devices: List<DeviceSubscription>, statements: List<Statement> = allStatements): String? {
        val profile = UserProfile(1, devices, statements, "", 0, 0, 0, Distances(0, 0, 0, 0), 0)
        StartAppService().onResponse(StartAppRequest(), StartAppResponse(profile))
        val app = RuntimeEnvironment.getApplication()
        // No started activity means the user stays on the dashboard.
        val next = shadowOf(app).nextStartedActivity ?: return null
        // A second started activity fails the test, so each reply opens at most one screen.
        assertNull("one screen at most", shadowOf(app).nextStartedActivity)
        return next.component!!.className
    }

    @Test
    fun noDeviceAsksForOneBeforeAnythingElse() {
        // Even with no statements accepted, the missing device takes precedence.
        assertEquals(ActivityNavigator.DEVICE_REQUIRED, routeFor(emptyList(), emptyList()))
    }

    @Test
    fun statementsToAcceptComeBeforeTheReminder() {
        // An ending subscription waits until the statements are accepted.
        assertEquals(ActivityNavigator.TERMS, routeFor(listOf(device(3)), emptyList()))
    }

    @Test
    fun endingSubscriptionWithNothingPendingShowsTheReminder() {
        assertEquals(ActivityNavigator.SUBSCRIPTION_REMINDER, routeFor(listOf(device(3))))
        // Having no payment and having a successful one both lead to the reminder.
        assertEquals(ActivityNavigator.SUBSCRIPTION_REMINDER, routeFor(listOf(device(3, PaymentStatus.SUCCESS))))
    }

    @Test
    fun otherwiseTheUserStaysOnTheDashboard() {
        // A pending or failed payment suppresses the reminder.
        assertNull(routeFor(listOf(device(3, PaymentStatus.PENDING))))
        assertNull(routeFor(listOf(device(3, PaymentStatus.FAILED))))
        // A subscription 90 days from its end is not treated as ending.
        assertNull(routeFor(listOf(device(90))))
    }
}
