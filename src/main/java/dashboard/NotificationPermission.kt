/*
 * Requests POST_NOTIFICATIONS from an activity unless it is already granted. When the matching
 * result comes back, it asks a DashboardActivity to log that the question was asked.
 */
package dashboard

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import pl.lorletix.y24.mobi.android.ui.activities.dashboard.DashboardActivity

/** Asks once per screen start for the permission to post notifications (Android 13 and newer). */
object NotificationPermission {
    /**
     * The code ties a request to its result; onRequestResult ignores results that carry any other
     * code.
     */
    private const val REQUEST_CODE = 4201

    fun request(activity: Activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) return
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
    }

    fun onRequestResult(activity: Activity, requestCode: Int, grantResults: IntArray) {
        // An empty grantResults means the request was interrupted before the user answered, so
        // nothing is logged. A grant and a denial are both logged.
        if (requestCode != REQUEST_CODE || grantResults.isEmpty()) return
        (activity as? DashboardActivity)?.logNotificationPermissionAsked()
    }
}
