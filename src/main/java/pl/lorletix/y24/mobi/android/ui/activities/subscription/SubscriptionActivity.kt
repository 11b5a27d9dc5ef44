package pl.lorletix.y24.mobi.android.ui.activities.subscription

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.glide.UserSessionHelper
import app.socket.KotlinNetwork
import app.subscription.SubscriptionCounterFragment
import app.subscription.SubscriptionEndedFragment
import app.subscription.SubscriptionInactiveFragment
import app.subscription.SubscriptionInfinityFragment
import app.subscription.SubscriptionPaymentFragment
import app.ui.async
import com.google.android.material.switchmaterial.SwitchMaterial
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.models.update
import pl.lorletix.y24.mobi.android.network.models.DeviceEtollStatus
import pl.lorletix.y24.mobi.android.network.models.DeviceSubscription
import pl.lorletix.y24.mobi.android.network.models.PaymentStatus
import pl.lorletix.y24.mobi.android.network.requests.EtollDeviceStatusRequest
import pl.lorletix.y24.mobi.android.network.requests.ObtainSubscriptionsRequest
import pl.lorletix.y24.mobi.android.network.responses.EtollDeviceStatusResponse
import pl.lorletix.y24.mobi.android.ui.activities.etoll.EtollActivity
import pl.lorletix.y24.mobi.android.ui.activities.etoll.EtollScreen
import pl.lorletix.y24.mobi.android.network.responses.ObtainSubscriptionsResponse
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.ui.activities.autopay.AutopayHighwaysActivity
import pl.lorletix.y24.mobi.android.ui.activities.edit.EditActivity
import progress.observeProgress
import subscription.SubscriptionViewModel

/**
 * My device: the card of the device's subscription state, the ways on to the contact data and to
 * e-toll, and the device's alert settings.
 */
class SubscriptionActivity : AbstractActivity() {

    private val viewModel by lazy { ViewModelProvider(this).get(SubscriptionViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)
        findViewById<View>(R.id.backButton).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.editButton).setOnClickListener {
            startActivityForResult(Intent(this, EditActivity::class.java), EDIT_REQUEST)
        }
        findViewById<View>(R.id.etollButton).setOnClickListener { openEtoll() }
        findViewById<View>(R.id.autopayButton).setOnClickListener {
            startActivity(Intent(this, AutopayHighwaysActivity::class.java))
        }
        bindAlerts()
        showDevice()
        async { KotlinNetwork.send<ObtainSubscriptionsResponse>(ObtainSubscriptionsRequest()) }.onResult { response ->
            response?.subscriptions?.let { devices ->
                UserSessionHelper.INSTANCE.userInfo.update {
                    userProfile?.devices?.clear()
                    userProfile?.devices?.addAll(devices)
                }
                showDevice()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == EDIT_REQUEST && resultCode == RESULT_OK) showDevice()
    }

    private fun showDevice() {
        val device = UserSessionHelper.INSTANCE.activeDevice ?: return
        findViewById<TextView>(R.id.deviceNameText).text = device.deviceName
        findViewById<TextView>(R.id.deviceNumberText).text = getString(R.string.deviceNumberFormat, device.deviceNumber)
        supportFragmentManager.beginTransaction().replace(R.id.subscriptionContainer, cardFor(device)).commitAllowingStateLoss()
    }

    private fun bindAlerts() {
        val vm = viewModel
        vm.progress.observeProgress(this)
        bindSwitch(R.id.nightStopSwitch, vm.nightStopEnabled, vm::setNightStopEnabled)
        bindSwitch(R.id.antiTheftSwitch, vm.antiTheftEnabled, vm::setAntiTheftEnabled)
        bindSwitch(R.id.speedLimitSwitch, vm.speedLimitEnabled, vm::setSpeedLimitEnabled)
        val seekBar = findViewById<SeekBar>(R.id.speedLimitSeekBar)
        vm.speedLimitValue.observeValue(this) {
            findViewById<TextView>(R.id.speedLimitText).text = getString(R.string.speedLimitFormat, it)
            if (seekBar.progress != it) seekBar.progress = it
        }
        vm.speedLimitEnabled.observeValue(this) { seekBar.isEnabled = it }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) = vm.setSpeedLimitValue(progress)
            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        val save = findViewById<View>(R.id.saveButton)
        vm.alertsChanged.observe(this) { save.isEnabled = it }
        save.setOnClickListener { vm.saveSettings(this) }
        vm.saveStatus.observeValue(this) {
            when (it) {
                SubscriptionViewModel.SaveStatus.SAVED -> showMessage(R.string.alerts_saved)
                SubscriptionViewModel.SaveStatus.ERROR -> showError(R.string.network_error_description)
                else -> {}
            }
        }
    }

    private fun bindSwitch(id: Int, value: app.ui.ValueLiveData<Boolean>, set: (Boolean) -> Unit) {
        val switch = findViewById<SwitchMaterial>(id)
        value.observeValue(this) { if (switch.isChecked != it) switch.isChecked = it }
        switch.setOnCheckedChangeListener { _, checked -> set(checked) }
    }

    /** E-toll opens on the screen that the device's e-toll status calls for. */
    private fun openEtoll() {
        val number = UserSessionHelper.INSTANCE.activeDevice?.deviceNumber ?: return
        showProgress()
        async { KotlinNetwork.send<EtollDeviceStatusResponse>(EtollDeviceStatusRequest(number)) }.onResult { response ->
            setProgressVisible(false)
            val screen = when (response?.etollStatus ?: return@onResult showError(R.string.network_error_description)) {
                DeviceEtollStatus.ETOLL_REGISTERED -> EtollScreen.STATUS
                DeviceEtollStatus.ETOLL_PENDING_REGISTRATION -> EtollScreen.DEVICE_ACTIVATION_WAIT
                else -> EtollScreen.DEVICE_ACTIVATION
            }
            startActivity(Intent(this, EtollActivity::class.java)
                .putExtra("InitialFragment", screen)
                .putExtra("DeviceNumber", number))
        }
    }

    companion object {
        private const val EDIT_REQUEST = 7

        /** The card of the subscription's state. */
        fun cardFor(device: DeviceSubscription): Fragment {
            val status = device.payment?.status
            return when {
                device.isInfinity -> SubscriptionInfinityFragment.FACTORY5.newInstance(device)
                device.transmissionEndTime <= 0L -> SubscriptionInactiveFragment.FACTORY4.newInstance(device)
                !device.transmissionEnded() -> SubscriptionCounterFragment.FACTORY2.newInstance(device)
                status == PaymentStatus.PENDING || status == PaymentStatus.FAILED -> SubscriptionPaymentFragment.newInstance(device)
                else -> SubscriptionEndedFragment.FACTORY3.newInstance(device)
            }
        }
    }
}
