/*
 * Resets the crash-report user id and logs a "login" event through AnalyticsTracker with the app
 * context; instance exposes the object to Java callers.
 */
package app.analytics

import analytics.AnalyticsTracker
import crash.reporting.Analytics
import pl.lorletix.y24.mobi.android.App

/** Forgets the signed-in user in the crash and analytics reports, and tells them of a sign-in. */
object AnalyticsCleaner {
    @JvmStatic
    val instance: AnalyticsCleaner get() = this

    fun clear() = Analytics.instance.setUserId("")

    fun trackLogin() = AnalyticsTracker.trackEvent(App.context(), "login")
}
