/*
 * Checks that Analytics.instance writes breadcrumbs and crash reports to the log under the tag
 * read here. A logged exception's message must carry the user id and the custom keys of Long,
 * Boolean and List types, rendered in the order they were set.
 */
package crash.reporting

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @Test
    fun crashReportCarriesUserIdAndCustomKeysOfEachType() {
        Analytics.instance.setUserId("jan")
        Analytics.instance.setCustomKey("device", 100001L)
        Analytics.instance.setCustomKey("paid", true)
        Analytics.instance.setCustomKey("plan", listOf(12))
        Analytics.instance.log("opened")
        Analytics.instance.logException(IllegalStateException("boom"))

        val logs = ShadowLog.getLogsForTag("FirebaseCrashlytics")
        assertTrue(logs.any { it.msg == "opened" })
        // single fails if the exception was logged zero times or more than once.
        val report = logs.single { it.throwable?.message == "boom" }
        assertTrue(report.msg, report.msg.contains("user jan") && report.msg.contains("{device=100001, paid=true, plan=[12]}"))
    }
}
