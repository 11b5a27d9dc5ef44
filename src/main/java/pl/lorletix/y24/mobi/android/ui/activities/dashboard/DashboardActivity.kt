/*
 * Runs the dashboard screen: it hosts the map fragment from MapViewModel, shows the user's profile
 * and distance stats in a header and a pull-down top sheet, and offers share, refresh, centre and
 * fullscreen buttons. DashboardPresenter drives the screen through the DashboardView callbacks
 * implemented here, such as showUserProfile, showBanner and setFabsVisible. The presenter is
 * started in onStart and torn down in onStop, so its callbacks belong to the visible period of the
 * activity. The map view model's LiveData values toggle the refresh and centre buttons. A
 * fullscreen toggle animates the header away, and the top sheet swaps its backgrounds whenever its
 * state changes.
 */
package pl.lorletix.y24.mobi.android.ui.activities.dashboard

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import pl.lorletix.y24.mobi.android.R
import ui.dashboard.DashboardPresenter
import dashboard.DashboardView
import ui.dashboard.NavigationItem
import dashboard.NotificationPermission
import kotlinx.android.synthetic.main.activity_dashboard.*
import kotlinx.android.synthetic.main.activity_dashboard.view.*
import kotlinx.coroutines.launch
import map.MapViewModel
import ui.navigation.AbstractNavigationActivity
import pl.lorletix.y24.mobi.android.network.models.UserProfile
import pl.lorletix.y24.mobi.android.ui.StarsView
import pl.lorletix.y24.mobi.android.ui.TopSheetBehavior
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import app.ui.setVisible
import ui.dpToPx
import ui.showAlertDialog
import kotlin.properties.Delegates

class DashboardActivity : AbstractNavigationActivity(), DashboardView{

    override val tag = "DashboardActivity"

    override fun getCurrentItem() = NavigationItem.DASHBOARD

    /**
     * Built when the activity object is constructed, with the activity itself as its view; it is
     * only initialized later, in onStart.
     */
    private val presenter = DashboardPresenter(this)

    /**
     * True while the map is in fullscreen mode with the header collapsed. The fullscreen button
     * flips it before calling animateTopSheet with the new value.
     */
    private var expanded: Boolean = false

    /**
     * Guards animateTopSheet against re-entry. It is set when an animation starts and cleared only
     * by the update listener on the final frame, so clicks during the 500 ms run are ignored.
     */
    private var animating: Boolean = false

    /**
     * Mirrors the top sheet's last reported state so that a tap on the handle can choose the
     * opposite state.
     */
    private var sheetExpanded: Boolean = false

    /**
     * Lazy, so one instance is created on first use in onCreate; that same object is attached as
     * the fragment and observed for LiveData.
     */
    private val viewModel: MapViewModel by lazy { MapViewModel.newInstance() }

    // Height of the dashboard container before it was collapsed, restored when expanding again
    private var expandedHeight: Int by Delegates.notNull()

    /**
     * Views and listeners must exist before the observers below run, because the observers
     * immediately touch centerFab and the refresh views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        setupTopSheet()
        setupClickListeners()

        supportFragmentManager.beginTransaction().replace(R.id.dashboard_fragment_holder, viewModel).commit()

        // The centre button shows only when the map is off-centre and follow mode is off.
        // setFabsVisible can also set it, and whichever runs last wins.
        viewModel.isMapCentered.observe(this) {
            setVisible(centerFab, !it && !viewModel.isFollowModeOn())
        }

        viewModel.isRefreshing.observe(this) {
            setVisible(refreshImg, !it)
            setVisible(refreshProgress, it)
        }

        // Runtime notification permission exists only from API 33, so older devices skip the
        // request; the answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationPermission.request(this)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        NotificationPermission.onRequestResult(this, requestCode, grantResults)
    }

    fun logNotificationPermissionAsked() {
        logger.d("Asked for notification permission boss")
    }

    private fun setupTopSheet() {
        TopSheetBehavior.from(top_sheet_content).apply {
            // Passed as a raw value without dpToPx, unlike the 56 dp header height used below.
            peekHeight = 70
            addCallback(object : TopSheetBehavior.Callback() {
                // Any state other than 3, including transient ones, takes the collapsed branch, so
                // backgrounds switch on every state change and not only when the sheet settles.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // State 3 is the expanded sheet
                    sheetExpanded =  when (newState) {
                         3 -> {
                            dashboardBackgroundImage.setImageResource(R.drawable.dashboard_background_expanded)
                            dashboardBackgroundImage.scaleType = ImageView.ScaleType.FIT_XY
                            dashboardContainer
                                .findViewById<ImageView>(R.id.container_background)
                                .setImageResource(R.color.dashboard_background)
                            top_sheet_content
                                .findViewById<ImageView>(R.id.top_sheet_background)
                                .setImageResource(R.color.dashboard_background)

                             true
                        }

                        else -> {
                             dashboardBackgroundImage.setImageResource(R.color.dashboard_background)
                             dashboardContainer
                                 .findViewById<ImageView>(R.id.container_background)
                                 .setImageResource(R.drawable.dashboard_container_background)
                             top_sheet_content
                                 .findViewById<ImageView>(R.id.top_sheet_background)
                                 .apply {
                                     setImageResource(R.drawable.top_sheet_collapsed_background)
                                     scaleType = ImageView.ScaleType.FIT_XY
                                 }

                             false
                        }
                    }
                }

                // Left empty, so nothing changes visually while the sheet is being dragged.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            })
        }
    }

    /**
     * Fills the header from the profile; the stars are made visible only here. When distances is
     * null, the four distance texts keep whatever they showed before.
     */
    override fun showUserProfile(nick: String, userProfile: UserProfile) {
        dashboardContainer.apply {
            findViewById<TextView>(R.id.userNameText).text = nick
            findViewById<TextView>(R.id.reportCountText).text = userProfile.reportCount.toString()
            findViewById<StarsView>(R.id.ratingStars).apply {
                rating = userProfile.rating
                visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.thanksCountText).text = userProfile.thanks.toString()
            findViewById<TextView>(R.id.userRankText).text = getString(rankTitleRes(userProfile.rank))
        }
        with(top_sheet_content) {
            userProfile.distances?.let {
                findViewById<TextView>(R.id.totalDistanceText).text = getString(R.string.text_distance_km, it.totalDistanceKm.toString())
                findViewById<TextView>(R.id.monthDistanceText).text = getString(R.string.text_distance_km, it.monthDistanceKm.toString())
                findViewById<TextView>(R.id.yearDistanceText).text = getString(R.string.text_distance_km, it.yearDistanceKm.toString())
                findViewById<TextView>(R.id.yesterdayDistanceText).text = getString(R.string.text_distance_km, it.yesterdayDistanceKm.toString())
            }
        }
    }

    /**
     * Ranks 1 to 14 map to their own title string; any other value, such as 0, 15 or a negative
     * rank, falls back to the no-rank text.
     */
    private fun rankTitleRes(rank: Int): Int {
        return when (rank) {
            1 -> R.string.rank_1
            2 -> R.string.rank_2
            3 -> R.string.rank_3
            4 -> R.string.rank_4
            5 -> R.string.rank_5
            6 -> R.string.rank_6
            7 -> R.string.rank_7
            8 -> R.string.rank_8
            9 -> R.string.rank_9
            10 -> R.string.rank_10
            11 -> R.string.rank_11
            12 -> R.string.rank_12
            13 -> R.string.rank_13
            14 -> R.string.rank_14
            else -> R.string.text_no_rank
        }
    }

    override val context: Context get() = this

    override fun showDialog() {
        showAlertDialog()
    }

    /**
     * The optional lambda can add extras or flags to the intent before launch; when it is null,
     * the intent is started as built.
     */
    override fun openActivity(clazz: Class<out AbstractActivity>, configureIntent: ((Intent) -> Unit)?) {
        val intent = Intent(this, clazz)
        configureIntent?.invoke(intent)
        startActivity(intent)
    }

    /**
     * While a popup is shown, all four buttons are hidden; when it closes, they all reappear,
     * including centerFab, whatever the centred state is.
     */
    override fun setFabsVisible(isPopupShown: Boolean, isFollowModeHide: Boolean, onClick: () -> Unit) {
        viewModel.setPopupState(isPopupShown, isFollowModeHide, onClick)
        setVisible(shareFab, !isPopupShown)
        setVisible(fullscreenFab, !isPopupShown)
        setVisible(refreshFab, !isPopupShown)
        setVisible(centerFab, !isPopupShown)
    }

    /**
     * Each call restarts the grow-in animation from scaleX 0 and replaces the click listener, so a
     * later banner overrides an earlier one.
     */
    override fun showBanner(color: Int, drawableRes: Int?, text: String, shouldShowTradeActions: Boolean, clickAction: () -> Unit) {
        menuContainer.dashboard_top_banner.apply {
            scaleX = 0f
            animate().scaleX(1f).start()
            visibility = View.VISIBLE

            setCardBackgroundColor(color)
        }
        menuContainer.dashboard_top_banner_message.text = text
        val icon = if (drawableRes != null) {
            menuContainer.dashboard_top_banner_icon.apply {
                visibility = View.VISIBLE
                setImageResource(drawableRes)
            }
        } else null
        // apply returns the icon view, so this falls through to hiding the icon only when
        // drawableRes was null.
        icon ?: menuContainer.dashboard_top_banner_icon.run { visibility = View.GONE }

        menuContainer.dashboard_top_banner_actions.visibility = if (shouldShowTradeActions) View.VISIBLE else View.GONE
        menuContainer.dashboard_top_banner.setOnClickListener { clickAction() }
    }

    /**
     * The banner is hidden only after the shrink finishes; showBanner resets scaleX to 0, so
     * showing it again later starts cleanly.
     */
    override fun hideBanner() {
        menuContainer.dashboard_top_banner.animate().scaleX(0f).withEndAction {
            menuContainer.dashboard_top_banner.visibility = View.GONE
        }.start()
    }

    /**
     * The dot also marks the MY_DEVICE navigation item as selected, so both stay in step.
     */
    override fun setMenuDotVisible(shouldShow: Boolean) {
        setVisible(menuContainer.menuDot, shouldShow)
        setItemSelected(NavigationItem.MY_DEVICE, shouldShow)
    }


     /**
      * Expanding records the current header height, measures the header at exactly 56 dp and
      * animates the height down to it while fading the header items out. Collapsing makes the
      * items visible and animates back to the recorded height while fading them in. For example, a
      * 300 px header with 56 dp equal to 112 px is 206 px high at fraction 0.5, with the items at
      * alpha 0.5.
      */
     private fun animateTopSheet(shouldExpand: Boolean) {
        val itemsList = listOf(
            dashboardContainer.userNameContainer,
            dashboardContainer.statsContainer,
            top_sheet_content,
            dashboardBackgroundImage
        )
        animating = true

        // Fullscreen state and recentring are applied at the start, so the map resizes alongside
        // the animation.
        viewModel.isFullscreen.value = shouldExpand
        viewModel.centerMap()

        val animator: ValueAnimator
        val updateListener: ValueAnimator.AnimatorUpdateListener

        if (shouldExpand) {
            expandedHeight = dashboardContainer.height
            dashboardContainer.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(dpToPx(56), View.MeasureSpec.EXACTLY)
            )
            animator = ValueAnimator.ofInt(expandedHeight, dashboardContainer.measuredHeight)

            updateListener = ValueAnimator.AnimatorUpdateListener {
                val hv = dashboardContainer
                val lp = hv.layoutParams as RelativeLayout.LayoutParams
                // The last frame reports a fraction of exactly 1. Only that frame pins the final
                // height and clears animating.
                if (animator.animatedFraction == 1.0f) {
                    lp.height = dpToPx(56)
                    // The items are hidden but their alpha is reset to 1, so they are opaque again
                    // when the collapse branch shows them.
                    itemsList.forEach {
                        it.visibility = View.GONE
                        it.alpha = 1f
                    }
                    animating = false
                } else {
                    lp.height = it.animatedValue as Int
                    itemsList.forEach { it.alpha = 1 - animator.animatedFraction }
                }
                // Reassigning layoutParams is what makes the new height take effect in layout.
                hv.layoutParams = lp
            }
        } else {
            itemsList.forEach { it.visibility = View.VISIBLE }
            // Reads expandedHeight, which is only set by an expand; expanded starts false, so the
            // first toggle always expands before this branch can run.
            animator = ValueAnimator.ofInt(dashboardContainer.height, expandedHeight)

            updateListener = ValueAnimator.AnimatorUpdateListener {
                val hv = dashboardContainer
                val lp = hv.layoutParams as RelativeLayout.LayoutParams
                if (animator.animatedFraction == 1.0f) {
                    // WRAP_CONTENT replaces the fixed pixel height, so the header re-sizes to its
                    // content afterwards.
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    itemsList.forEach { it.alpha = 1f }
                    animating = false
                } else {
                    lp.height = it.animatedValue as Int
                    itemsList.forEach { it.alpha = animator.animatedFraction }
                }
                hv.layoutParams = lp
            }
        }
        animator.addUpdateListener(updateListener)
        animator.duration = 500
        animator.start()

        // expanded has already been flipped by the click handler, so fullscreen mode shows the
        // exit icon.
        fullscreenFab.setImageResource(
            if (expanded) R.drawable.ic_fullscreen_exit else R.drawable.ic_fullscreen
        )
    }

    private fun setupClickListeners() {
        menuContainer.dashboard_menu_btn.setOnClickListener { openDrawer() }
        refreshFab.setOnClickListener {
            // Taps are ignored while a refresh is running, so requests cannot stack up.
            if (!viewModel.isRefreshing.value) {
                viewModel.refresh()
            }
        }
        centerFab.setOnClickListener { viewModel.centerMap() }
        fullscreenFab.setOnClickListener {
            if (!animating) {
                expanded = !expanded
                animateTopSheet(expanded)
            }
        }
        shareFab.setOnClickListener { shareUserLocation() }
        top_sheet_content.dashboard_share_stats_btn.setOnClickListener { shareStats() }

        top_sheet_content.top_sheet_handle.setOnClickListener {
            TopSheetBehavior.from(top_sheet_content).apply {
                // 4 collapses the sheet, 3 expands it
                state = if (sheetExpanded) 4 else 3
            }
        }
    }

    /**
     * Shares the text currently shown in the total-distance field, so it reflects the last profile
     * that carried distances.
     */
    private fun shareStats() {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.text_share_stats_title))
            putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.text_share_stats_text, top_sheet_content.findViewById<TextView>(R.id.totalDistanceText).text)
            )
        }
        startActivity(Intent.createChooser(sendIntent, getString(R.string.text_share_stats_subject)))
    }

    /**
     * The share icon is swapped for a progress spinner while the link is fetched; the coroutine
     * lives in lifecycleScope, so it is cancelled if the activity is destroyed.
     */
    private fun shareUserLocation() {
        setVisible(shareImg, false)

        setVisible(shareProgress, true)

        lifecycleScope.launch {
            val (link, errorRes) = viewModel.shareLocation()
            // The spinner is restored before the branch, so success and failure both leave the
            // button in its normal state.
            setVisible(shareProgress, false)
            setVisible(shareImg, true)
            // A non-null error resource means the request failed, and the user sees that message
            // instead of a share sheet.
            if (errorRes != null) {
                showMessage(errorRes)
            } else {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.text_share_location_title))
                    putExtra(Intent.EXTRA_TEXT, getString(R.string.text_share_location_text, link))
                }

                val shareIntent = Intent.createChooser(sendIntent, getString(R.string.text_share_location_subject))
                startActivity(shareIntent)
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with destroy in onStop, so each start and stop cycle re-initializes the
        // presenter.
        presenter.initialize()
    }




    override fun onStop() {
        super.onStop()
        presenter.destroy()
    }

    companion object
}
