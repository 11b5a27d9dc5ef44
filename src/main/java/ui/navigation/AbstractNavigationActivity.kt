/*
 * Wraps any subclass screen in a navigation drawer and turns drawer taps into screen changes.
 * setContentView(Int) inflates the drawer layout, puts the subclass layout inside its content
 * container, and binds the observable item list to the drawer's RecyclerView. onCreate fills that
 * list from the hidden-options LiveData, and a tap on a row goes to onNavigationItemSelected. The
 * drawer, the user label and the recycler are all looked up by ID, so calls that touch them only
 * work after setContentView(Int) has run. While the screen is started, a JWT event subscription
 * keeps the user label up to date.
 */
package ui.navigation

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.glide.DataBindingVariables
import app.glide.LayoutIds
import app.glide.UserSessionHelper.INSTANCE as UserSessionHelper
import app.glide.ViewIds
import app.ui.LogoutUtil
import app.ui.IntentsKt
import ui.webview.BrowserLauncher
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import events.EventBusHolder
import navigation.ActivityNavigator
import pl.lorletix.y24.mobi.android.services.auth.jwt.JwtEvent
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.ui.activities.about.AboutActivity
import pl.lorletix.y24.mobi.android.ui.activities.contact.ServiceContactActivity
import pl.lorletix.y24.mobi.android.ui.activities.coupons.CouponsActivity
import pl.lorletix.y24.mobi.android.ui.activities.debug.DebugSettingsActivity
import pl.lorletix.y24.mobi.android.ui.activities.settings.SettingsMainActivity
import pl.lorletix.y24.mobi.android.ui.activities.subscription.SubscriptionActivity
import pl.lorletix.y24.mobi.android.ui.activities.vehiclehistory.VehicleHistoryIntroActivity
import ui.binding.DeviceListItem
import ui.binding.ItemViewModel
import ui.dashboard.ItemState
import ui.dashboard.NavigationItem
import ui.dashboard.SelectedNavigationItem
import pl.lorletix.y24.mobi.android.ui.activities.webview.WebViewActivity

abstract class AbstractNavigationActivity : AbstractActivity() {
    /**
     * Backing list for the adapter. Because it is observable, a clear followed by addAll in
     * onCreate updates the recycler without any explicit notify call.
     */
    private val itemsState: ObservableArrayList<ItemState> by lazy { ObservableArrayList<ItemState>() }
    private val jwtEventBus = EventBusHolder()

    private fun getItemsHolder(): ObservableArrayList<ItemState> = itemsState
    fun closeDrawer() {
        this.findViewById<DrawerLayout>(ViewIds.drawerLayout).closeDrawer(Gravity.START)
    }

    abstract fun getCurrentItem(): NavigationItem?

    override fun onStart() {
        super.onStart()
        // This subscription pairs with unsubscribeAll in onStop, so the label only updates while
        // the screen is started. It shows the login from the new token model.
        jwtEventBus.subscribe(JwtEvent::class.java, false) {
            val email = it.newModel.login
            this.findViewById<TextView>(ViewIds.userLabel).text = email
        }
    }

    override fun onStop() {
        super.onStop()
        jwtEventBus.unsubscribeAll()
    }

    /**
     * Tapping the entry for the current screen only closes the drawer. Every other entry closes
     * the drawer and then opens its target, except DASHBOARD.
     */
    open fun onNavigationItemSelected(item: NavigationItem) {
        if (item == this.getCurrentItem()) {
            closeDrawer()
            return
        }

        when (item) {
            NavigationItem.DASHBOARD -> {
                // This calls the base back handler directly and skips this class's override. The
                // open drawer is therefore not closed before the screen goes back.
                super.onBackPressed()
            }
            NavigationItem.MY_DEVICE -> {
                closeDrawer()
                val subscriptionActivityIntent = Intent(this, SubscriptionActivity::class.java)
                startActivity(subscriptionActivityIntent)
            }
            NavigationItem.ACCESSORIES -> {
                closeDrawer()
                // With no active device, the name is empty, so no branch matches and the general
                // accessories link is used.
                val subscription = UserSessionHelper.getActiveDevice()
                val deviceName = subscription?.deviceName ?: ""
                val urlToCommerce = when {
                    // The order matters: "GTR" must be tested before "GT" because "GTR" also
                    // contains "GT". For example, a device named "Y24 GTR" gets the GTR link.
                    deviceName.contains("XS") -> "https://shop.example/pl/c/xs/98?utm_source=App&utm_medium=Y24XSa"
                    deviceName.contains("GTR") -> "https://shop.example/pl/c/gtr/23?utm_source=App&utm_medium=Y24GTRa"
                    deviceName.contains("GT") -> "https://shop.example/pl/c/gt/24?utm_source=App&utm_medium=Y24GTa"
                    else -> "https://shop.example/pl/c/Akcesoria/19?utm_source=App&utm_medium=Y24aa"
                }
                BrowserLauncher.startWebView(this, urlToCommerce, "Akcesoria", WebViewActivity::class.java)
                return
            }
            NavigationItem.VEHICLE_HISTORY -> {
                closeDrawer()
                val vehicleHistoryIntent = Intent(this, VehicleHistoryIntroActivity::class.java)
                vehicleHistoryIntent.putExtra("EXTRA_SHOW_SKIP", false)
                startActivity(vehicleHistoryIntent)
            }
            NavigationItem.SERVICE_CONTACT -> {
                closeDrawer()
                startActivity(Intent(this, ServiceContactActivity::class.java))
            }
            NavigationItem.COUPONS -> {
                closeDrawer()
                startActivity(Intent(this, CouponsActivity::class.java))
            }
            NavigationItem.RATE_APP -> {
                closeDrawer()
                IntentsKt.openAppStore(this, packageName)
                return
            }
            NavigationItem.ABOUT -> {
                closeDrawer()
                startActivity(Intent(this, AboutActivity::class.java))
            }
            NavigationItem.SETTINGS -> {
                closeDrawer()
                val settingsActivityIntent = Intent(this, SettingsMainActivity::class.java)
                startActivity(settingsActivityIntent)
            }
            NavigationItem.LOGOUT -> {
                closeDrawer()
                // Local data is cleared before the login screen starts, so login opens without the
                // old session.
                LogoutUtil.clearAllData(this)
                ActivityNavigator.startLogin(this)
                return
            }
            NavigationItem.SERVER_CHOOSER -> {
                closeDrawer()
                startActivity(Intent(this, DebugSettingsActivity::class.java))
            }
        }
    }

    fun openDrawer() {
        this.findViewById<DrawerLayout>(ViewIds.drawerLayout).openDrawer(Gravity.START)
    }

    /**
     * Only the first entry whose item matches is changed, and only that row is redrawn. If the
     * item is hidden and so not in the list, nothing happens.
     */
    fun setItemSelected(item: NavigationItem, selected: Boolean) {
        val indexedHolder = this.getItemsHolder()
            .withIndex()
            .firstOrNull { it.value.item == item } ?: return
        indexedHolder.value.selected = selected
        this
            .findViewById<RecyclerView>(ViewIds.navigationRecycler)
            .adapter?.notifyItemChanged(indexedHolder.index)
    }

    // An open drawer is closed first instead of leaving the screen
    override fun onBackPressed() {
        // The drawer is looked up again on each call, so this needs the layout from
        // setContentView(Int).
        if (this.findViewById<DrawerLayout>(ViewIds.drawerLayout).isDrawerOpen(Gravity.START)) {
            this.findViewById<DrawerLayout>(ViewIds.drawerLayout).closeDrawer(Gravity.START)
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Rebuild the menu from all items except the hidden ones, marking the current screen
        NavigationItem.getHiddenOptionsList().observe(this) { hidden ->
            this.getItemsHolder().clear()
            this.getItemsHolder().addAll(
                NavigationItem
                    .values()
                    .filterNot { hidden.contains(it) }
                    .map {
                        if (this.getCurrentItem() == it) {
                            SelectedNavigationItem(it)
                        } else {
                            ItemState(it, false)
                        }
                    }
            )
        }
    }

    override fun setContentView(layoutResId: Int) {
        val inflater = LayoutInflater.from(this)
        // The drawer layout is inflated with no parent. The subclass layout is then attached into
        // the drawer's content container.
        val view = inflater.inflate(LayoutIds.navigationDrawer, null)
        inflater.inflate(layoutResId, view.findViewById<ViewGroup>(ViewIds.contentContainer), true)
        // This calls the View overload, not this override, so it does not recurse.
        setContentView(view)

        // The label starts with the stored email. JWT events later replace it with the login.
        this.findViewById<TextView>(ViewIds.userLabel).text = UserSessionHelper.getUserInfo().email
        val navigationRecycler = this.findViewById<RecyclerView>(ViewIds.navigationRecycler)
        navigationRecycler.layoutManager = LinearLayoutManager(this)

        // Each row's layout is chosen by the class of its list element, mapped to a layout ID.
        // Both row types send taps to the same handler.
        LastAdapter(this.getItemsHolder(), DataBindingVariables.item)
            .map(SelectedNavigationItem::class.java, Type<ItemViewModel>(LayoutIds.navigationItemSelected, null).apply {
                onClick {
                    // The position is NO_POSITION while the row is being removed or rebound, for
                    // example during a rebuild from onCreate. In that case the tap is ignored
                    // instead of indexing the list with -1.
                    if (it.adapterPosition != RecyclerView.NO_POSITION) {
                        onNavigationItemSelected(getItemsHolder()[it.adapterPosition].item)
                    }
                }
            })
            .map(ItemState::class.java, Type<DeviceListItem>(LayoutIds.navigationItem, null).apply {
                onClick {
                    if (it.adapterPosition != RecyclerView.NO_POSITION) {
                        onNavigationItemSelected(getItemsHolder()[it.adapterPosition].item)
                    }
                }
            })
            .into(navigationRecycler)
    }
}
