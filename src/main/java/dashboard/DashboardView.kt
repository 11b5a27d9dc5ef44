package dashboard

import android.content.Context
import android.content.Intent
import pl.lorletix.y24.mobi.android.network.models.UserProfile
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity

/** The dashboard screen as its presenter drives it. */
interface DashboardView {
    fun getContext(): Context

    fun showUserProfile(nick: String, userProfile: UserProfile)

    /** The purchase screen for a subscription that never ends. */
    fun showDialog()

    fun openActivity(clazz: Class<out AbstractActivity>, configureIntent: (Intent.() -> Unit)? = null)

    fun setFabsVisible(isPopupShown: Boolean, isFollowModeHide: Boolean, onClick: () -> Unit)

    fun showBanner(color: Int, drawableRes: Int?, text: String, shouldShowTradeActions: Boolean, clickAction: () -> Unit)

    fun hideBanner()

    fun setMenuDotVisible(shouldShow: Boolean)
}
