/*
 * Shows a screen whose title, optional action icon and content fragment follow the view model's
 * viewState, seeded from the intent's "InitialFragment" extra. onCreate registers the observer
 * before seeding, so the first value also goes through applyFragment, and each later state swaps
 * the fragment again. The view model also drives URL opening, the loading indicator and navigation
 * to SubscriptionActivity, and receives the "DeviceNumber" extra, or an empty string when absent.
 */
package pl.lorletix.y24.mobi.android.ui.activities.etoll

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.postUnit
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.ui.activities.subscription.SubscriptionActivity

class EtollActivity : AbstractActivity() {

    /**
     * Filled lazily by findCachedView; entries are never removed.
     */
    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override val logTag: String = "EtollActivity"

    val viewModel: EtollFragmentViewModel by lazy {
        ViewModelProvider(this).get(EtollFragmentViewModel::class.java)
    }

    private fun applyFragment(data: EtollFragments) {
        (findCachedView(R.id.titleText) as TextView).text = getString(data.title)
        // Without a custom icon the action icon is hidden, yet it still gets the click listener
        // set below.
        data.customIcon?.let { customIcon ->
            (findCachedView(R.id.actionIcon) as ImageView).setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    customIcon,
                    null
                )
            )
            (findCachedView(R.id.actionIcon) as ImageView).visibility = View.VISIBLE
        } ?: run {
            (findCachedView(R.id.actionIcon) as ImageView).visibility = View.GONE
        }

        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragmentContainer,
                data.etollFragment()
            )
            .commit()

        (findCachedView(R.id.actionIcon) as ImageView).setOnClickListener {
            viewModel.refreshEvents.postUnit()
        }
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_etoll)

        viewModel.let { vm ->
            vm.viewState.observe(this) { applyFragment(it) }
            // A view model retained across recreation already holds a state, so the extra only
            // seeds a fresh one and the current fragment is not reset.
            if (vm.viewState.value == null) {
                vm.viewState.value = intent.getSerializableExtra("InitialFragment") as EtollFragments
            }
            vm.deviceNumberEvents.observe(this) { openUrl(it) }
            vm.loading.observe(this) { showLoading(it) }
            vm.deactivateSuccess.observe(this) {
                startActivity(
                    Intent(this, SubscriptionActivity::class.java)
                )
            }
            vm.setDeviceNumber(intent.getStringExtra("DeviceNumber") ?: "")
        }

        (findCachedView(R.id.backButton) as ImageView).setOnClickListener {
            onBackPressed()
        }
    }

    override fun findCachedView(id: Int): View? {
        // Searches the layout only on a cache miss; a null result is not cached, so a missing id
        // is searched on every call.
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    companion object
}
