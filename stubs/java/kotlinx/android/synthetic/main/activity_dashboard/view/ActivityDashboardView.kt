// Stand-in for the view accessors that the Kotlin Android Extensions plugin generated for activity_dashboard's inner views (the plugin is gone from Kotlin 2): each property looks its view up by id under the receiver.
@file:JvmName("ActivityDashboardViewKt")

package kotlinx.android.synthetic.main.activity_dashboard.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import pl.lorletix.y24.mobi.android.R

/**
 * A missing id throws here through !!, where the plugin's accessor gave null.
 */
val View.dashboard_menu_btn: ImageView get() = findViewById<ImageView>(R.id.dashboard_menu_btn)!!
val View.menuDot: View get() = findViewById<View>(R.id.menuDot)!!
val View.dashboard_top_banner: CardView get() = findViewById<CardView>(R.id.dashboard_top_banner)!!
val View.dashboard_top_banner_message: TextView get() = findViewById<TextView>(R.id.dashboard_top_banner_message)!!
val View.dashboard_top_banner_icon: ImageView get() = findViewById<ImageView>(R.id.dashboard_top_banner_icon)!!
val View.dashboard_top_banner_actions: View get() = findViewById<View>(R.id.dashboard_top_banner_actions)!!
val View.userNameContainer: View get() = findViewById<View>(R.id.userNameContainer)!!
val View.statsContainer: View get() = findViewById<View>(R.id.statsContainer)!!
val View.dashboard_share_stats_btn: View get() = findViewById<View>(R.id.dashboard_share_stats_btn)!!
val View.top_sheet_handle: View get() = findViewById<View>(R.id.top_sheet_handle)!!
