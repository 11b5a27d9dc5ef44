/*
 * Shows the last known position of a device on a map, along with its distance from the user.
 * initialize subscribes to location events and requests the last position. Responses come back on
 * the main dispatcher through the DownloaderLite callback methods, which store the position,
 * update the distance and clear the loading flag. refresh repeats the request, and
 * shareCarLocation turns the held position into a link. release uninitializes both downloaders and
 * drops the subscription, so initialize comes first and release comes last.
 */
package app.map

import kotlinx.coroutines.Dispatchers
import events.EventBusHolder
import app.glide.Flags.INSTANCE as Flags
import app.glide.StringIds
import app.glide.UserSessionHelper.INSTANCE as UserSessionHelper
import tracking.LocationUpdate as LocationEvent
import app.network.ProtobufResponse
import app.prefs.AppPreferences
import app.prefs.AppPreferences.ObjectSetting
import pl.lorletix.y24.mobi.android.App
import pl.lorletix.y24.mobi.android.models.DevicePosition
import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.models.Coordinates
import pl.lorletix.y24.mobi.android.network.requests.ObtainLastPositionRequest
import pl.lorletix.y24.mobi.android.network.requests.ShareLocationRequest
import pl.lorletix.y24.mobi.android.network.responses.ObtainLastPositionResponse
import pl.lorletix.y24.mobi.android.network.responses.ShareLocationResponse
import pl.lorletix.y24.mobi.android.util.showToast

class MapPresenter(
        val view: MapLocationController
) : DownloaderLite.Callback<ObtainLastPositionRequest, ObtainLastPositionResponse> {

    private val disposables = EventBusHolder()
    /**
     * Created on the first access to carDownloader. Because initialize makes that access, the
     * downloader exists before shareCarLocation runs, provided initialize was called first.
     */
    private val carDownloaderLazy = lazy<DownloaderLite<ShareLocationRequest, ShareLocationResponse>> { DownloaderLite.create() }
    private val carDownloader: DownloaderLite<ShareLocationRequest, ShareLocationResponse>
        get() = carDownloaderLazy.value

    /**
     * Passes this presenter as the callback, with results dispatched on Dispatchers.Main, where
     * the overrides below update view state.
     */
    private val positionDownloader = DownloaderLite.Builder<ObtainLastPositionRequest, ObtainLastPositionResponse>(this)
            .setDispatcher(Dispatchers.Main)
            .build()

    var devicePosition: DevicePosition? = null
        private set

    private fun updatePosition(position: DevicePosition?) {
        devicePosition = position
        // The distance is recalculated against the user's current location; if either the location
        // or devicePosition is null, nothing is computed.
        UserSessionHelper.location?.let { devicePosition?.calculateDistance(Coordinates(it)) }
    }

    fun initialize() {
        carDownloader.initialize()
        positionDownloader.initialize()
        // On the first fix, when view.location was still null, updates are started and then
        // stopped immediately; on later fixes they are started and left running.
        disposables.subscribe(LocationEvent::class.java, false) {
            val firstLocation = view.location == null
            view.location = it.location
            devicePosition?.calculateDistance(Coordinates(it.location))
            view.startLocationUpdates()
            if (firstLocation) {
                view.stopLocationUpdates()
            }
        }

        positionDownloader.sendAsync(ObtainLastPositionRequest())
    }

    override fun onQueued(request: ObtainLastPositionRequest) {
        view.loadingState.value = false
    }

    override fun onError(request: ObtainLastPositionRequest, error: ProtobufResponse) {
        view.loadingState.value = false
        // The error text is shown as a toast only when Flags.isEnabled() is true; otherwise the
        // error only ends loading.
        if (Flags.isEnabled()) {
            App.instance.showToast("Błąd: $error")
        }
    }

    override fun onResponse(request: ObtainLastPositionRequest, response: ObtainLastPositionResponse) {
        // Records whether a position was held before this response. This drives the same
        // start-then-stop pattern as the location handler.
        val wasRetrieved = devicePosition != null
        // Only the first position is used. An empty list yields null, which clears devicePosition
        // but leaves the stored preference untouched.
        val position = response.positions.map { DevicePosition(it) }.firstOrNull()
        position?.let { AppPreferences.INSTANCE.setObjectValue(ObjectSetting.DEVICE_POSITION, it) }
        updatePosition(position)
        view.loadingState.value = false
        view.startLocationUpdates()
        if (!wasRetrieved) {
            view.stopLocationUpdates()
        }
    }

    fun refresh() {
        view.loadingState.value = true
        positionDownloader.sendAsync(ObtainLastPositionRequest())
    }

    /**
     * Returns (url, null) on success, or ("", id) naming the failure: carLocationUnavailable when
     * no position is held, and requestFailed when the request gives no url.
     */
    suspend fun shareCarLocation(): Pair<String, Int?> {
        val carLocationCoordinates = devicePosition?.coordinates ?: return Pair("", StringIds.carLocationUnavailable)
        val url = carDownloader.send(ShareLocationRequest(carLocationCoordinates))?.url
        return if (url != null) {
            Pair(url, null)
        } else {
            Pair("", StringIds.requestFailed)
        }
    }

    /**
     * Both downloaders are uninitialized before the event subscription is cleared.
     */
    fun release() {
        carDownloader.uninitialize()
        positionDownloader.uninitialize()
        disposables.clear()
    }
}
