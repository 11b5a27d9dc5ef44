/*
 * Hosts a Mapbox MapView and forwards each fragment lifecycle callback to it. Once the view exists
 * it requests the map asynchronously, sets padding and UI options, then loads a style from a fixed
 * URI. When the style arrives it stores it, lets the subclass add content through onStyleLoaded
 * and, if the fragment is already started, has the subclass register its camera listener and
 * observe loading state. onStart repeats the observation once a style has loaded, and the padding
 * sizes are fixed in dp when the class loads.
 */
package app.map;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import app.ui.DimensionsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.lorletix.y24.mobi.android.App;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.mapbox.mapboxsdk.Mapbox;

import app.glide.LayoutIds;
import app.glide.ViewIds;

public abstract class MapViewFragment extends Fragment {
   public static final MapViewFragment.Companion companion;
   /**
    * Top map padding in pixels: 108 dp and 375 dp, converted once when the class loads.
    */
   private static final int smallPaddingPx;
   private static final int largePaddingPx;
   protected MapboxMap mapboxMap;
   private Style mapStyle;
   /**
    * Set when the style callback runs; onStart checks it so observation does not start before a
    * style exists.
    */
   private boolean styleLoaded;
   public Map<Integer, View> viewCache;

   static {
      MapViewFragment.Companion companionInstance = new MapViewFragment.Companion((DefaultConstructorMarker)null);
      companion = companionInstance;
      smallPaddingPx = DimensionsKt.dpToPx$default(108, null, 1, null);
      largePaddingPx = DimensionsKt.dpToPx$default(375, null, 1, null);
   }

   public MapViewFragment() {
      this.viewCache = new LinkedHashMap<>();
   }

   public static final int getLargePaddingPx$p() {
      return largePaddingPx;
   }

   public static final int getSmallPaddingPx$p() {
      return smallPaddingPx;
   }

   private static final void onMapReady(MapViewFragment fragment, MapboxMap mapbox) {
      // The style request goes out last, after the map is stored, so onStyleAvailable can reach
      // the map through getMapboxMap.
      Style.Builder builder = (new Style.Builder()).fromUri("http://tiles.example:8080/style/y_old_night.json");
      fragment.setMapboxMap(mapbox);
      // Large top padding by default; observeLoadingState may switch it later.
      fragment.getMapboxMap().setPadding(0, largePaddingPx, 0, 0);
      fragment.getMapboxMap().getUiSettings().setCompassEnabled(false);
      fragment.getMapboxMap().getUiSettings().setRotateGesturesEnabled(true);
      fragment.getMapboxMap().getUiSettings().setAttributionEnabled(false);
      fragment.getMapboxMap().getUiSettings().setLogoEnabled(false);
      MapboxMap map = fragment.getMapboxMap();
      map.setStyle(builder, style -> onStyleAvailable(fragment, style));
   }

   private static final void onStyleAvailable(MapViewFragment fragment, Style mapStyle) {
      fragment.mapStyle = mapStyle;
      fragment.styleLoaded = true;
      // The subclass already sees the style, since getMapStyle returns the field set above.
      fragment.onStyleLoaded();
      fragment.getMapboxMap().setPadding(0, largePaddingPx, 0, 0);
      // Apply the padding once more on the next pass of the message loop.
      (new Handler()).post(() -> resetPadding(fragment));
      // If the style arrives before the fragment is started, neither hook runs here. onStart then
      // calls observeLoadingState, but registerCameraListener is called only from this spot.
      if(fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
         fragment.registerCameraListener();
         fragment.observeLoadingState();
      }

   }

   private static final void resetPadding(MapViewFragment fragment) {
      fragment.getMapboxMap().setPadding(0, largePaddingPx, 0, 0);
   }

   public void clearViewCache() {
      this.viewCache.clear();
   }

   /**
    * Caches lookups by id. A null result is not cached, so it is looked up again next time; the
    * result is null when the fragment has no view.
    */
   public View findCachedView(int id) {
      View cached = this.viewCache.get(id);
      View view = cached;
      if(cached == null) {
         View root = this.getView();
         if(root != null) {
            view = root.findViewById(id);
         } else {
            view = null;
         }

         if(view != null) {
            this.viewCache.put(id, view);
         }
      }

      return view;
   }

   protected abstract void onStyleLoaded();

   protected final MapboxMap getMapboxMap() {
      return this.mapboxMap;
   }

   protected final Style getMapStyle() {
      return this.mapStyle;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs before onCreateView inflates the layout holding the MapView, which needs Mapbox
      // initialized first; the token argument is null.
      Mapbox.getInstance(App.Companion.getContext(), null);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(LayoutIds.fragment_map, container, false);
   }

   @Override
   public void onDestroyView() {
      // The MapView is destroyed through a cached lookup before the cache is cleared.
      super.onDestroyView();
      ((MapView)this.findCachedView(ViewIds.map_view)).onDestroy();
      this.clearViewCache();
   }

   @Override
   public void onLowMemory() {
      super.onLowMemory();
      ((MapView)this.findCachedView(ViewIds.map_view)).onLowMemory();
   }

   @Override
   public void onPause() {
      super.onPause();
      ((MapView)this.findCachedView(ViewIds.map_view)).onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      ((MapView)this.findCachedView(ViewIds.map_view)).onResume();
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      ((MapView)this.findCachedView(ViewIds.map_view)).onSaveInstanceState(outState);
   }

   @Override
   public final void onStart() {
      super.onStart();
      ((MapView)this.findCachedView(ViewIds.map_view)).onStart();
      // Before the style loads, onStyleAvailable does this step instead.
      if(this.styleLoaded) {
         this.observeLoadingState();
      }

   }

   @Override
   public void onStop() {
      super.onStop();
      ((MapView)this.findCachedView(ViewIds.map_view)).onStop();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // The MapView gets the saved state first, then the map is requested; onMapReady runs once
      // the map is available.
      int mapViewId = ViewIds.map_view;
      ((MapView)this.findCachedView(mapViewId)).onCreate(savedInstanceState);
      MapViewFragment fragment = this;
      ((MapView)this.findCachedView(mapViewId)).getMapAsync(mapbox -> onMapReady(fragment, mapbox));
   }

   protected abstract void registerCameraListener();

   protected abstract void observeLoadingState();

   protected final void setMapboxMap(MapboxMap mapboxMap) {
      this.mapboxMap = mapboxMap;
   }

   /**
    * Static access to the two padding sizes.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final int getLargePaddingPx() {
         return MapViewFragment.getLargePaddingPx$p();
      }

      public final int getSmallPaddingPx() {
         return MapViewFragment.getSmallPaddingPx$p();
      }
   }
}
