// Stand-in for the Mapbox Maps SDK (mapbox-android-sdk): a map renderer with native code that cannot run here; the camera moves at once, then the idle listeners and the callback run.
package com.mapbox.mapboxsdk.maps;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<OnCameraIdleListener> idleListeners = new ArrayList<>();
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();
    private final int[] padding = new int[4];
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0);

    MapboxMap(MapView view) {
        this.view = view;
    }

    /**
     * The builder and its URI are ignored: an empty style is loaded on the next main-loop turn.
     */
    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        Style style = new Style();
        new Handler(Looper.getMainLooper()).post(() -> callback.onStyleLoaded(style));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * The camera jumps at once and the idle listeners and onFinish run before this returns; the
     * SDK animates and calls them later.
     */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        CameraPosition position = update.getCameraPosition(this);
        if (position != null) cameraPosition = position;
        for (OnCameraIdleListener listener : new ArrayList<>(idleListeners)) listener.onCameraIdle();
        if (callback != null) callback.onFinish();
    }

    /** Fits the bounds into the view less the map's and the given padding, with 512-point Web Mercator tiles. */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] boundsPadding) {
        float density = view.getResources().getDisplayMetrics().density;
        double width = (view.getWidth() - padding[0] - padding[2] - boundsPadding[0] - boundsPadding[2]) / density;
        double height = (view.getHeight() - padding[1] - padding[3] - boundsPadding[1] - boundsPadding[3]) / density;
        double spanX = (bounds.getLonEast() - bounds.getLonWest()) / 360 * 512;
        double spanY = Math.abs(mercatorY(bounds.getLatNorth()) - mercatorY(bounds.getLatSouth())) * 512;
        double zoom = Math.log(Math.min(width / spanX, height / spanY)) / Math.log(2);
        return new CameraPosition(bounds.getCenter(), zoom > 0 ? Math.min(zoom, 25.5) : 0);
    }

    private static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)) / (2 * Math.PI);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListeners.add(listener);
    }

    /**
     * Listeners are kept but never called, since this map takes no touches.
     */
    public void addOnMapClickListener(OnMapClickListener listener) {
        clickListeners.add(listener);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }
}
