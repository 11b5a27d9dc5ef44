/*
 * On view creation, it requests the status for the view model's device number, and again on each
 * refresh event. Every status that arrives rewrites all four fields through show. The manage
 * button switches the shared viewState to MANAGE_DEVICE.
 */
package pl.lorletix.y24.mobi.android.ui.activities.etoll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.network.responses.CurrentEtollState
import pl.lorletix.y24.mobi.android.network.responses.CurrentEtollStatusResponse
import java.text.DateFormat
import java.util.Date

/** The registered device's current e-toll state, last position, GPS count and last activity. */
class StatusEtollFragment : BaseEtollFragment() {

    override fun getScreenName() = "StatusEtollFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_status_etoll, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel
        // Observed with viewLifecycleOwner, so a recreated view receives the latest status again.
        vm.etollStatus.observe(viewLifecycleOwner) { show(view, it) }
        // The refresh payload is ignored; only the current deviceNumber is used.
        vm.refreshEvents.observeEvent(viewLifecycleOwner) { _ -> vm.getStatus(vm.deviceNumber) }
        view.findViewById<View>(R.id.manageButton).setOnClickListener { vm.viewState.value = EtollScreen.MANAGE_DEVICE }
        vm.getStatus(vm.deviceNumber)
    }

    private fun show(view: View, status: CurrentEtollStatusResponse) {
        val noData = getString(R.string.etoll_no_data)
        // Any other state shows the no-data text.
        view.findViewById<TextView>(R.id.stateText).setText(when (status.currentEtollState) {
            CurrentEtollState.ETOLL_STATE_OK -> R.string.etoll_state_ok
            CurrentEtollState.ETOLL_STATE_DELAYED -> R.string.etoll_state_delayed
            else -> R.string.etoll_state_no_data
        })
        val position = status.coordinates
        view.findViewById<TextView>(R.id.positionText).text =
            if (position == null) noData else getString(R.string.etoll_position, position.latitude, position.longitude)
        view.findViewById<TextView>(R.id.gpsCountText).text = if (position == null) noData else status.gpsCount.toString()
        // A null, zero or negative time shows no data; otherwise it is formatted in the default
        // locale's date-time style.
        view.findViewById<TextView>(R.id.lastActivityText).text = status.lastActivityMilis?.takeIf { it > 0 }
            ?.let { DateFormat.getDateTimeInstance().format(Date(it)) } ?: noData
    }

    companion object {
        fun create() = StatusEtollFragment()
    }
}
