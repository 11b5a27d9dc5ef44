/*
 * Fetches the user's vehicles when the screen attaches and routes on the result. A blur covers the
 * screen while the request runs off the main thread. A non-null response replaces the vehicles
 * stored in the session's user info, then either opens the history screen for the first vehicle
 * and finishes, or reveals the main container. A null response shows an error dialog that leads to
 * closing the activity. The EXTRA_SHOW_SKIP flag picks which one of the back and skip buttons is
 * visible.
 */
package pl.lorletix.y24.mobi.android.ui.activities.vehiclehistory

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.glide.LayoutIds
import app.glide.StringIds
import app.glide.UserSessionHelper
import app.glide.ViewIds
import dialogs.ActivationDialog
import pl.lorletix.y24.mobi.android.models.update
import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.requests.ObtainVehiclesRequest
import pl.lorletix.y24.mobi.android.network.responses.ObtainVehiclesResponse
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.ui.activities.scanning.ScanningActivity
import pl.lorletix.y24.mobi.android.util.intentExtraOrDefault
import pl.lorletix.y24.mobi.android.util.setVisible
import app.ui.addPaintFlags
import app.ui.async

class VehicleHistoryIntroActivity : AbstractActivity() {

    override val logTag: String = "VehicleHistoryIntroActivity"

    /**
     * Falls back to false when the extra is absent, so the back button shows and the skip button
     * stays hidden.
     */
    private val showSkipFlag by intentExtraOrDefault("EXTRA_SHOW_SKIP", false)

    private val downloader = DownloaderLite.create<ObtainVehiclesRequest, ObtainVehiclesResponse>(this)

    /**
     * Error dialog shown when the vehicle list could not be obtained;
     * cancelling it closes the activity.
     */
    private val dialog by lazy {
        ActivationDialog(this@VehicleHistoryIntroActivity).apply {
            setCancelable(true)

            setTitle(StringIds.dlg_txt_error)
            setMessage(StringIds.dlg_txt_vehicles_download_failed)
            // The button calls cancel() instead of resending the request, so the cancel listener
            // below finishes the activity.
            setPositiveButton(StringIds.dlg_btn_again) {
                cancel()
            }
            setOnCancelListener {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_vehicle_history_intro)

        // region button inits
        val activity = this

        val backButton = findViewById<ImageView>(ViewIds.backButton)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setVisible(!showSkipFlag)

        val skipButton = findViewById<TextView>(ViewIds.skipButton)
        skipButton.setVisible(showSkipFlag)
        skipButton.addPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        skipButton.setOnClickListener { activity.finish() }

        // endregion

        findViewById<CardView>(ViewIds.scanCard).setOnClickListener { ScanningActivity.start(activity) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        showBlur()
        // The request runs in the async block and its result arrives in onResult, where a null
        // response means the fetch failed.
        async(this) {
            downloader.send(ObtainVehiclesRequest())
        }.onResult {
            if (it != null) {
                // Clears and refills the list, so vehicles from an earlier fetch are dropped
                // instead of merged.
                UserSessionHelper.INSTANCE.userInfo.update {
                    vehicles.clear()
                    vehicles.addAll(it.vehicles)
                }

                hideBlur(false)

                if (it.vehicles.isNotEmpty()) {
                    // Only the first vehicle is passed on, and finish() means pressing back on the
                    // history screen does not return here.
                    val intent = Intent(this@VehicleHistoryIntroActivity, VehicleHistoryActivity::class.java)
                    intent.putExtra(VehicleHistoryActivity.EXTRA_VEHICLE, it.vehicles.first())

                    startActivity(intent)
                    finish()
                } else {
                    // An empty list keeps the user on this screen and reveals the main container.
                    findViewById<LinearLayout>(ViewIds.mainContainer).setVisible(true)
                }
            } else {
                hideBlur(false)

                // The lazy dialog is built the first time a fetch fails and reused after that.
                dialog.show(findViewById<CoordinatorLayout>(ViewIds.abstractContainer))
            }
        }
    }

    companion object {

    }

}
