/*
 * Logs a named event with no parameters to Firebase Analytics; instance and logEvent are only
 * aliases for the object and trackEvent.
 */
package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's named events, sent to Firebase Analytics. */
object AnalyticsTracker {
    val instance get() = this

    fun trackEvent(context: Context, event: String) = FirebaseAnalytics.getInstance(context).logEvent(event, null)

    fun logEvent(context: Context, event: String) = trackEvent(context, event)
}
