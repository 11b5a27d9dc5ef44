/*
 * Lists the navigation drawer entries with their icon and text resources, and keeps one shared
 * live list of entries to hide. That list starts with the defaults for a profile without an XS
 * device. It is recomputed from the session profile when the companion is first initialized, and
 * again on each profile event, based on whether the first device name starts with "XS".
 */
package ui.dashboard

import app.events.UserProfileEvent
import app.glide.DrawableIds
import app.glide.StringIds
import app.glide.UserSessionHelper.INSTANCE as UserSessionHelper
import events.EventBusHolder
import app.ui.ValueLiveData
import pl.lorletix.y24.mobi.android.network.models.UserProfile

enum class NavigationItem(
    val iconRes: Int,
    val textRes: Int
) {
    DASHBOARD(DrawableIds.ic_dashboard, StringIds.dashboard),
    MY_DEVICE(DrawableIds.ic_my_device, StringIds.my_device),
    ACCESSORIES(DrawableIds.ic_accessories, StringIds.accessories),
    VEHICLE_HISTORY(DrawableIds.ic_vehicle_history, StringIds.vehicle_history),
    COUPONS(DrawableIds.ic_coupons, StringIds.coupons),
    SERVICE_CONTACT(
        DrawableIds.ic_service_contact,
        StringIds.service_contact
    ),
    RATE_APP(DrawableIds.ic_rate_app, StringIds.rate_app),
    SETTINGS(DrawableIds.ic_settings, StringIds.settings),
    ABOUT(DrawableIds.ic_about, StringIds.about),
    LOGOUT(DrawableIds.ic_logout, StringIds.logout),
    SERVER_CHOOSER(DrawableIds.ic_settings, StringIds.server_chooser);

    companion object {
        /**
         * This receiver is subscribed once, in the companion's init, and stays subscribed for as
         * long as the companion exists.
         */
        private val receiver = EventBusHolder()
        // Until a profile is known, the list is that of a profile without an XS device.
        private val hiddenOptions = ValueLiveData(hiddenFor(isXsDevice = false))

        init {
            UserSessionHelper.userInfo.userProfile?.let {
                it.computeHiddenOptions()
            }
            receiver.subscribe(UserProfileEvent::class.java, false) {
                it.profile.computeHiddenOptions()
            }
        }

        private fun UserProfile.computeHiddenOptions() {
            // A missing device or a null name counts as not XS. For example, an XS device with
            // DEVELOPMENT_BUILD false hides only SERVER_CHOOSER, while a profile with no devices
            // hides SETTINGS and SERVER_CHOOSER.
            val isXsDevice = devices.firstOrNull()?.deviceName?.startsWith("XS") ?: false

            hiddenOptions.setValue(hiddenFor(isXsDevice))
        }

        // Settings are only shown for XS devices, the server chooser only in development builds
        private fun hiddenFor(isXsDevice: Boolean): List<NavigationItem> {
            val hiddenOptionsList = mutableListOf<NavigationItem>()
            if(!isXsDevice) hiddenOptionsList.add(SETTINGS)
            if(!app.glide.Flags.DEVELOPMENT_BUILD) hiddenOptionsList.add(SERVER_CHOOSER)
            return hiddenOptionsList
        }

        /**
         * Callers get the same live instance, so their observers see every later recomputation.
         */
        fun getHiddenOptionsList(): ValueLiveData<List<NavigationItem>> {
            return hiddenOptions
        }
    }

}
