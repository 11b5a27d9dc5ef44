/*
 * Shows the event history of a vehicle taken from the launching intent, in a pull-to-refresh list
 * with an error view and a retry button. The history repository is started in onStart and released
 * in onStop. The first load runs when the window is attached, and swipe or retry loads pass
 * forceRefresh as true. refresh fetches off the main thread and sorts newest first. It then hands
 * the list to showEvents or swaps the list for the error view, and always stops the spinner.
 */
package pl.lorletix.y24.mobi.android.ui.activities.vehiclehistory

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.glide.DataBindingVariables as BR
import pl.lorletix.y24.mobi.android.R
import com.github.nitrico.lastadapter.LastAdapter
import ui.binding.VehicleHistoryItemBinding
import app.ui.async
import app.ui.addPaintFlags
import kotlinx.android.synthetic.main.activity_vehicle_history.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import pl.lorletix.y24.mobi.android.network.models.VehicleHistoryEvent
import pl.lorletix.y24.mobi.android.network.models.vehicle.Vehicle
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.ui.activities.scanning.ScanningActivity
import pl.lorletix.y24.mobi.android.util.intentExtra
import pl.lorletix.y24.mobi.android.util.setVisible
import app.vehiclehistory.VehicleHistoryProvider

class VehicleHistoryActivity : AbstractActivity() {
    override val logTag: String = "VehicleHistoryActivity"
    private val historyRepository = VehicleHistoryProvider()

    /**
     * Read from the launching intent under EXTRA_VEHICLE; onCreate uses it for the header texts
     * and refresh passes it to the provider.
     */
    private val vehicle by intentExtra<Vehicle>(EXTRA_VEHICLE)

    /**
     * The lint suppression covers the brand-and-model text built by string concatenation below.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_history)

        changeVehicleButton.addPaintFlags(Paint.UNDERLINE_TEXT_FLAG)

        backButton.setOnClickListener(this::onBackClicked)
        vehicleNameText.text = "${vehicle.brand} ${vehicle.model}"
        registrationNumberText.text = vehicle.registrationNumber
        changeVehicleButton.setOnClickListener(this::onChangeVehicleClicked)

        swipeRefreshLayout.run {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener { onRefreshRequested() }
        }

        retryButton.setOnClickListener(this::onRetryClicked)
    }

    override fun onStart() {
        super.onStart()
        // Paired with release in onStop, so the repository is only held between those two
        // callbacks.
        historyRepository.start()
    }

    override fun onStop() {
        super.onStop()
        historyRepository.release()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Set by hand because this first load is started in code rather than by a swipe, so the
        // spinner would not otherwise show.
        swipeRefreshLayout.isRefreshing = true
        refresh(false)
    }

    private fun refresh(forceRefresh: Boolean) {
        async(Dispatchers.Default) {
            // A null result counts as failure and shows the error view; any list, even an empty
            // one, goes to showEvents.
            historyRepository.createProvider(vehicle).getVehicleHistory(true, forceRefresh)
                ?.sortedByDescending { it.timestamp }
        }.then { events ->
            if (events != null) {
                showEvents(events)
            } else {
                historyRecycler.setVisible(false)
                errorContainer.setVisible(true)
            }
            swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun showEvents(events: List<VehicleHistoryEvent>) {
        errorContainer.setVisible(false)
        historyRecycler.setVisible(true)
        historyRecycler.layoutManager = LinearLayoutManager(this)

        // Starts with only the newest event, or nothing when the list is empty. The rest are
        // appended later to this same list, which the adapter reads from.
        val displayedAdapterData = events.take(1).toMutableList<Any>()

        LastAdapter(displayedAdapterData, BR.item)
            .map<VehicleHistoryEvent, VehicleHistoryItemBinding>(R.layout.item_vehicle_history) {
                onBind {
                    // No separator above the first row
                    it.binding.background.setVisible(it.adapterPosition != 0)
                    // Slides a row in from the left only when its layout position is greater than
                    // its old position.
                    if (it.layoutPosition > it.oldPosition) {
                        it.itemView.startAnimation(AnimationUtils.loadAnimation(this@VehicleHistoryActivity, android.R.anim.slide_in_left))
                    }
                }
            }
            .map<Footer>(R.layout.item_vehicle_history_footer)
            .into(historyRecycler)

        // The remaining events and the footer are inserted one at a time with a short delay
        async(Dispatchers.Main) {
            (events.drop(1) + Footer()).forEach { item ->
                delay(50L)
                // With four events, the adapter starts with one item and then receives three
                // events and the footer about 50 ms apart, inserted at positions 1, 2, 3 and 4.
                displayedAdapterData.add(item)
                // The item was just added last, so it is inserted at the last position; the footer
                // always lands last.
                historyRecycler.adapter!!.notifyItemInserted(displayedAdapterData.size - 1)
            }
        }.start()
    }

    /** Marker item shown as the footer of the history list. */
    class Footer

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onChangeVehicleClicked(view: View) {
        ScanningActivity.start(this)
    }

    /**
     * The swipe gesture shows the spinner itself, so only a forced reload is started here.
     */
    private fun onRefreshRequested() {
        refresh(true)
    }

    private fun onRetryClicked(view: View) {
        // The list stays hidden until a later load succeeds and showEvents reveals it again.
        errorContainer.setVisible(false)
        swipeRefreshLayout.isRefreshing = true
        refresh(true)
    }

    companion object {
        /**
         * Key under which callers put the Vehicle into the intent that opens this activity.
         */
        const val EXTRA_VEHICLE = "EXTRA_VEHICLE"
    }
}
