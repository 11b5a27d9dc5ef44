/*
 * Holds fully qualified screen class names and starts them through newTask, which clears the
 * current task, so each destination becomes the only screen. navigate routes from the splash
 * screen and then finishes it. toLogged opens the main screen and then asks App to run the start
 * service again, and startLogin is used after signing out.
 */
package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.glide.UserSessionHelper
import app.prefs.AppPreferences
import pl.lorletix.y24.mobi.android.App

/**
 * Where the app goes at its start, after signing in and after signing out. The screens are started
 * by class name.
 */
object ActivityNavigator {
    /**
     * setClassName needs full class names inside the app's package, hence the shared prefix.
     */
    private const val SCREENS = "pl.lorletix.y24.mobi.android.ui.activities."
    const val MAIN = SCREENS + "dashboard.DashboardActivity"
    const val LOGIN = SCREENS + "chooselogin.ChooseLoginActivity"
    const val DEVICE_REQUIRED = SCREENS + "activation.DeviceRequiredActivity"
    const val TERMS = SCREENS + "terms.TermsActivity"
    const val SUBSCRIPTION_REMINDER = SCREENS + "reminder.SubscriptionReminderActivity"
    const val TUTORIAL = "app.tutorial.TutorialActivity"

    /** An intent for the screen of that class name, in a new task that replaces the current one. */
    fun newTask(context: Context, screen: String): Intent =
        Intent().setClassName(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    /**
     * From the splash screen: the tutorial until it has been shown (TUTORIAL_SHOWN), then a stored
     * session opens the main screen, otherwise the sign-in choice.
     */
    fun navigate(activity: Activity) {
        when {
            !AppPreferences.INSTANCE.getBooleanValue(AppPreferences.BooleanSetting.TUTORIAL_SHOWN) ->
                activity.startActivity(newTask(activity, TUTORIAL))
            UserSessionHelper.INSTANCE.userInfo.isLoggedIn -> openMain(activity)
            else -> startLogin(activity)
        }
        // finish runs on every branch, whichever screen was started.
        activity.finish()
    }

    /** After signing in: the main screen, then the start request's routing over it. */
    fun toLogged(activity: Activity) {
        // openMain comes first, so the screens of the repeated start request open after the task
        // has been cleared.
        openMain(activity)
        App.get().restartStartApp()
    }

    fun openMain(activity: Activity) = activity.startActivity(newTask(activity, MAIN))

    /** After signing out: the sign-in choice, alone in its task. */
    fun startLogin(context: Context) = context.startActivity(newTask(context, LOGIN))
}
