package app.analytics

import crash.reporting.Analytics

/** Forgets the signed-in user in the crash and analytics reports. */
object AnalyticsCleaner {
    @JvmStatic
    val instance: AnalyticsCleaner get() = this

    fun clear() = Analytics.instance.setUserId("")
}
