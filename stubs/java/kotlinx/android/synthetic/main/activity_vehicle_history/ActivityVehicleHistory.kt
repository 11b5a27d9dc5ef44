// Stand-in for the view accessors that the Kotlin Android Extensions plugin generated for activity_vehicle_history (the plugin is gone from Kotlin 2): each property looks its view up by id.
@file:JvmName("ActivityVehicleHistoryKt")

package kotlinx.android.synthetic.main.activity_vehicle_history

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import pl.lorletix.y24.mobi.android.R

/**
 * Each read searches the views anew and throws if the id is absent; the plugin cached them and
 * gave null.
 */
val Activity.backButton: ImageView get() = findViewById<ImageView>(R.id.backButton)!!
val Activity.vehicleNameText: TextView get() = findViewById<TextView>(R.id.vehicleNameText)!!
val Activity.registrationNumberText: TextView get() = findViewById<TextView>(R.id.registrationNumberText)!!
val Activity.changeVehicleButton: TextView get() = findViewById<TextView>(R.id.changeVehicleButton)!!
val Activity.swipeRefreshLayout: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
val Activity.retryButton: View get() = findViewById<View>(R.id.retryButton)!!
val Activity.historyRecycler: RecyclerView get() = findViewById<RecyclerView>(R.id.historyRecycler)!!
val Activity.errorContainer: View get() = findViewById<View>(R.id.errorContainer)!!
