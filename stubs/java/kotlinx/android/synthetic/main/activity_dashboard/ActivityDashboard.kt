// Stand-in for the view accessors that the Kotlin Android Extensions plugin generated for activity_dashboard (the plugin is gone from Kotlin 2): each property looks its view up by id.
@file:JvmName("ActivityDashboardKt")

package kotlinx.android.synthetic.main.activity_dashboard

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import pl.lorletix.y24.mobi.android.R

/**
 * Each read searches the views again and throws if the id is absent; the plugin cached views and
 * gave null for a missing one.
 */
val Activity.top_sheet_content: ViewGroup get() = findViewById<ViewGroup>(R.id.top_sheet_content)!!
val Activity.dashboardBackgroundImage: ImageView get() = findViewById<ImageView>(R.id.dashboardBackgroundImage)!!
val Activity.dashboardContainer: ViewGroup get() = findViewById<ViewGroup>(R.id.dashboardContainer)!!
val Activity.menuContainer: ViewGroup get() = findViewById<ViewGroup>(R.id.menuContainer)!!
val Activity.centerFab: FloatingActionButton get() = findViewById<FloatingActionButton>(R.id.centerFab)!!
val Activity.refreshFab: FloatingActionButton get() = findViewById<FloatingActionButton>(R.id.refreshFab)!!
val Activity.refreshImg: ImageView get() = findViewById<ImageView>(R.id.refreshImg)!!
val Activity.refreshProgress: ProgressBar get() = findViewById<ProgressBar>(R.id.refreshProgress)!!
val Activity.fullscreenFab: FloatingActionButton get() = findViewById<FloatingActionButton>(R.id.fullscreenFab)!!
val Activity.shareFab: FloatingActionButton get() = findViewById<FloatingActionButton>(R.id.shareFab)!!
val Activity.shareImg: ImageView get() = findViewById<ImageView>(R.id.shareImg)!!
val Activity.shareProgress: ProgressBar get() = findViewById<ProgressBar>(R.id.shareProgress)!!
val Activity.dashboard_fragment_holder: View get() = findViewById<View>(R.id.dashboard_fragment_holder)!!
