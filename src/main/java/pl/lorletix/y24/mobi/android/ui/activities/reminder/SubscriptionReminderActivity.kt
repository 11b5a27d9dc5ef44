package pl.lorletix.y24.mobi.android.ui.activities.reminder

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.glide.UserSessionHelper
import navigation.ActivityNavigator
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.ui.activities.subscription.buy.BuySubscriptionActivity
import time.RemainingTime

/** The reminder that the device's subscription ends soon: extend it now, or go on to the main screen. */
class SubscriptionReminderActivity : AbstractActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_reminder)
        val device = UserSessionHelper.INSTANCE.activeDevice ?: return ActivityNavigator.navigate(this)
        val days = RemainingTime.split(device.timeRemaining).days.toInt()
        findViewById<TextView>(R.id.deviceNameText).text = device.deviceName
        findViewById<TextView>(R.id.daysLeftText).text = resources.getQuantityString(R.plurals.days_left, days, days)
        findViewById<View>(R.id.buyCard).setOnClickListener {
            startActivity(Intent(this, BuySubscriptionActivity::class.java)
                .putExtra("EXTRA_DEVICE_NAME", device.deviceName)
                .putExtra("EXTRA_DEVICE_NUMBER", device.deviceNumber))
            finish()
        }
        findViewById<View>(R.id.laterButton).setOnClickListener {
            ActivityNavigator.openMain(this)
            finish()
        }
    }
}
