/*
 * Everything comes from the shared view model. The device number is read once on view creation,
 * business number and PIN follow LiveData, and opening the view requests the device's status.
 */
package pl.lorletix.y24.mobi.android.ui.activities.etoll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import pl.lorletix.y24.mobi.android.R

/** The registered device's business number and PIN, its page and deactivation. */
class ManageDeviceEtollFragment : BaseEtollFragment() {

    override fun getScreenName() = "ManageDeviceEtollFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_manage_device_etoll, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel
        view.findViewById<TextView>(R.id.deviceNumberText).apply {
            text = vm.deviceNumber
            // A tap posts the etoll_device_link text, filled with the device number, as an event.
            setOnClickListener { vm.deviceNumberEvents.postEvent(getString(R.string.etoll_device_link, vm.deviceNumber)) }
        }
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        vm.businessNumber.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.businessNumberText).text = it }
        vm.etollPin.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.pinText).text = it }
        // Deactivates the device whose number the view model holds at click time.
        view.findViewById<View>(R.id.deactivateButton).setOnClickListener { vm.deactivateDevice(vm.deviceNumber) }
        vm.checkDeviceStatus(vm.deviceNumber, false)
    }

    companion object {
        fun create() = ManageDeviceEtollFragment()
    }
}
