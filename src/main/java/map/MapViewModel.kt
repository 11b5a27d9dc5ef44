/*
 * A map fragment driven by MapPresenter. onCreate marks the map as loading and starts the
 * presenter. Each time loadingState turns false, showPosition refreshes the distance text and the
 * marker layers, and the camera too when the map is centred. setLocation stores the phone's fixes
 * for the getters and posts a redraw. Location updates come from the shared engine, with at most
 * one request active at a time, and are stopped on destroy before the presenter is released. The
 * popup state lives in fields so that showPopup can apply it once the view exists.
 */
package map

import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.location.LocationEngineProvider
import app.map.BaseMapFragment
import app.map.MapLocationController
import app.map.MapPresenter
import app.map.MapViewFragment
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.geojson.Feature
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.network.models.GpsPositionKt

/**
 * The dashboard's map: the car's last position (with the distance to the phone on its marker and
 * below the map), the phone's position, centring, refresh and the popup over the map. Positions
 * come from MapPresenter; the phone's fixes from the location engine through the event bus.
 */
class MapViewModel : BaseMapFragment(), MapLocationController {

    /**
     * The presenter gets this fragment as its MapLocationController and is created with the
     * fragment, before onCreate.
     */
    private val presenter = MapPresenter(this)

    /**
     * Null until the first fix, so until then both location getters return null.
     */
    private var phoneLocation: Location? = null

    private var updating = false

    private var popupShown = false

    private var followModeHidden = false

    /**
     * A no-op by default, so a tap on the popup button before setPopupState does nothing.
     */
    private var popupAction: () -> Unit = {}

    /** The engine posts every fix on the event bus, which the presenter follows; this only keeps the request alive. */
    private val engineCallback = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult?) {}
        override fun onFailure(exception: Exception) {}
    }

    /** True while the camera shows the whole route; a camera move of the user's makes it false. */
    val isMapCentered: LiveData<Boolean> get() = readyState

    val isRefreshing get() = loadingState

    /**
     * The value starts false, and LiveData delivers its current value when observed, so the first
     * observer call applies the large top padding.
     */
    val isFullscreen = MutableLiveData(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set to true before the presenter starts, so the observer added in onViewCreated calls
        // showPosition only once loading has finished.
        loadingState.value = true
        presenter.initialize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view's lifecycle, so it goes away with the view even though
        // the fragment lives on.
        loadingState.observe(viewLifecycleOwner) { if (!it) showPosition() }
        isFullscreen.observe(viewLifecycleOwner) { fullscreen ->
            mapboxMap?.setPadding(0, if (fullscreen) MapViewFragment.companion.smallPaddingPx else MapViewFragment.companion.largePaddingPx, 0, 0)
        }
        view.findViewById<View>(R.id.mapPopupButton).setOnClickListener { popupAction() }
        // Applies popup state that setPopupState stored before the view existed.
        showPopup()
    }

    override fun onDestroy() {
        // Updates are stopped before the presenter is released, so no new fix reaches a released
        // presenter through this fragment's request.
        stopLocationUpdates()
        presenter.release()
        super.onDestroy()
    }

    private fun showPosition() {
        // Without a view, for example when a posted redraw runs after the view is gone, nothing is
        // updated.
        val distanceText = view?.findViewById<TextView>(R.id.mapDistanceText) ?: return
        val position = presenter.devicePosition
        // A null position shows the unavailable text. A position with a null distance gives an
        // empty string, so the next line hides the text.
        distanceText.text = if (position == null) getString(R.string.carLocationUnavailable) else position.distanceString.orEmpty()
        distanceText.visibility = if (distanceText.text.isEmpty()) View.GONE else View.VISIBLE
        refreshLayers()
        // readyState turns false when the user moves the camera, so a refresh does not pull the
        // camera back.
        if (mapStyle != null && readyState.value) fitCameraToRoute()
    }

    private fun showPopup() {
        view?.findViewById<View>(R.id.mapPopup)?.visibility = if (popupShown) View.VISIBLE else View.GONE
    }

    override fun prepareMarkerImages() {
        // Without a device position no marker is added.
        val position = presenter.devicePosition ?: return
        val feature = Feature.fromGeometry(GpsPositionKt.toGeometry(position.coordinates))
        // The feature's image property and the id passed to addMarker are both position.imageId.
        feature.addStringProperty(BaseMapFragment.companion.markerImageKey, position.imageId)
        val label = TextView(requireContext()).apply {
            text = position.distanceString.orEmpty()
            // 0xFFFFFFFF is opaque white in ARGB. Kotlin reads the literal as a Long, hence
            // toInt().
            setBackgroundColor(0xFFFFFFFF.toInt())
            // Without a distance the marker is its padding alone, still drawn at the car.
            setPadding(8, 4, 8, 4)
        }
        addMarker(feature, GpsPositionKt.toLatLng(position.coordinates), viewToBitmap(label), position.imageId)
    }

    /** The dashboard draws no track points. */
    override fun prepareTrackImage() {}

    override fun getCurrentLocation(): Location? = phoneLocation

    override fun getLocation(): Location? = phoneLocation

    override fun setLocation(location: Location?) {
        phoneLocation = location
        // The presenter computes the new distance right after handing over the fix.
        view?.post { showPosition() }
    }

    override fun startLocationUpdates() {
        // The guard keeps a second request with the same callback from being registered.
        if (updating) return
        updating = true
        LocationEngineProvider.instance.locationEngine.requestLocationUpdates(
            LocationEngineRequest.Builder(UPDATE_INTERVAL_MS).build(), engineCallback, Looper.getMainLooper()
        )
    }

    override fun stopLocationUpdates() {
        if (!updating) return
        updating = false
        // Removal needs the same callback object that was registered, which is why engineCallback
        // is a single field.
        LocationEngineProvider.instance.locationEngine.removeLocationUpdates(engineCallback)
    }

    /**
     * True only when the popup is shown and follow mode is not hidden; for example, shown with
     * hidden false gives true.
     */
    fun isFollowModeOn(): Boolean = popupShown && !followModeHidden

    fun centerMap() {
        // Does nothing until the map style has loaded.
        if (mapStyle != null) fitCameraToRoute()
    }

    fun refresh() = presenter.refresh()

    suspend fun shareLocation(): Pair<String?, Int?> = presenter.shareCarLocation()

    /** Shows the popup over the map (the ended subscription, with its buy button) or hides it. */
    fun setPopupState(isPopupShown: Boolean, isFollowModeHide: Boolean, onClick: () -> Unit) {
        popupShown = isPopupShown
        followModeHidden = isFollowModeHide
        popupAction = onClick
        showPopup()
    }

    companion object {
        private const val UPDATE_INTERVAL_MS = 10_000L

        fun newInstance() = MapViewModel()
    }
}
