/*
 * Removes the local user state on logout. It deletes the Firebase instance ID in the background
 * unless Firebase is disabled, then clears the cache, most preferences and analytics. It also logs
 * out every login provider, drops the stored tokens and finally closes the activity.
 */
package app.ui

import android.content.Context
import app.analytics.AnalyticsCleaner
import app.cache.CacheCleaner
import app.prefs.AppPreferences
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pl.lorletix.y24.actions.login.LoginActions
import pl.lorletix.y24.mobi.android.App
import pl.lorletix.y24.mobi.android.services.auth.jwt.Tokens
import pl.lorletix.y24.mobi.android.ui.activities.CloseActivity

object LogoutUtil {
    fun clearAllData(context: Context) {
        if (!App.isFirebaseDisabled())
            // This is launched on GlobalScope with the IO dispatcher. The remaining steps do not
            // wait for it, so it can still be running after clearAllData returns.
            GlobalScope.launch(Dispatchers.IO) { FirebaseInstanceId.getInstance().deleteInstanceId() }
        CacheCleaner.instance.clearCache()
        AppPreferences.INSTANCE.clearExceptSurvivors()
        AnalyticsCleaner.instance.clear()
        logOutProviders(context)
        Tokens.clearTokens()
        // Closing comes last, after every store has been cleared.
        CloseActivity.close(context)
    }

    fun logOutProviders(context: Context) {
        LoginActions.INSTANCE.createLoginProviders(context).forEach { it.logOut() }
    }
}
