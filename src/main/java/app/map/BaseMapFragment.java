/*
 * Base for map screens that draw a route: markers and a track line built from stored points, plus
 * a current location that a subclass supplies. When the style loads, onStyleLoaded adds the track
 * layer, then the marker layer and a map click listener, and then fits the camera to the route.
 * fitPending and readyState tie the camera fit to idle events. A fit sets both, the camera
 * callback clears fitPending when the animation ends, and a camera idle while no fit is pending
 * sets readyState to false. Style edits are skipped while no style is held, and refreshLayers
 * rebuilds every layer.
 */
package app.map;

import android.graphics.Bitmap;
import android.location.Location;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import com.mapbox.mapboxsdk.style.expressions.Expression;
import app.ui.DimensionsKt;
import app.ui.ValueLiveData;

import app.glide.ColorIds;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.lorletix.y24.mobi.android.App;
import pl.lorletix.y24.mobi.android.network.models.GpsPositionKt;

public abstract class BaseMapFragment extends MapViewFragment {
   public static final BaseMapFragment.Companion companion;
   private static final String TAG;
   /**
    * Layer and source ids; removeLayer and removeSource use them to find the same layers and
    * sources again.
    */
   private static final String markerLayerId;
   private static final String markerSourceId;
   private static final String infoWindowLayerId;
   private static final String infoWindowSourceId;
   private static final String trackLayerId;
   private static final String trackSourceId;
   private static final String trackPointLayerId;
   private static final String trackPointSourceId;
   /**
    * Feature property names. markerImageKey is read from each feature to pick its marker icon;
    * subdescriptionKey and markerImageKey are also exposed through Companion.
    */
   private static final String titleKey;
   private static final String descriptionKey;
   private static final String subdescriptionKey;
   private static final String infoWindowImageKey;
   private static final String markerImageKey;
   private static final String trackPointImageKey;
   /**
    * Zoom used when centering on a single point, and the highest zoom allowed after fitting a
    * route.
    */
   private final double defaultZoom;
   /**
    * True from the start of fitCameraToRoute until the camera callback reports that the animation
    * finished or was cancelled; while it is set, camera idle events leave readyState alone.
    */
   private boolean fitPending;
   public Map<Integer, View> viewCache;
   private final MapboxMap.CancelableCallback cameraCallback;
   private final MapboxMap.OnCameraIdleListener idleListener;
   private final Lazy<ValueLiveData<Boolean>> loadingState$delegate;
   /**
    * Coordinates of the added markers, which getPathPoints uses to fit the camera.
    */
   private List<LatLng> latLngs;
   /**
    * Marker features in the order added; read when the marker source is built.
    */
   private List<Feature> markerFeatures;
   private final Lazy<ValueLiveData<Boolean>> readyState$delegate;
   private List<Feature> trackPointFeatures;
   private List<Point> trackPoints;

   static {
      BaseMapFragment.Companion companionInstance = new BaseMapFragment.Companion((DefaultConstructorMarker)null);
      companion = companionInstance;
      TAG = "AbstractMapFragment";
      markerLayerId = "MARKER_LAYER";
      markerSourceId = "MARKER_SOURCE";
      infoWindowLayerId = "INFO_WINDOW_LAYER";
      infoWindowSourceId = "INFO_WINDOW_SOURCE";
      trackLayerId = "TRACK_LAYER";
      trackSourceId = "TRACK_SOURCE";
      trackPointLayerId = "TRACK_POINT_LAYER";
      trackPointSourceId = "TRACK_POINT_SOURCE";
      titleKey = "title";
      descriptionKey = "description";
      subdescriptionKey = "subdescription";
      infoWindowImageKey = "info_window_image_id";
      markerImageKey = "marker_image_id";
      trackPointImageKey = "image_track_point";
   }

   public BaseMapFragment() {
      this.viewCache = new LinkedHashMap<>();
      this.defaultZoom = 14.0D;
      // Both live-data holders are created on first access: loading starts false and ready starts
      // true.
      this.loadingState$delegate = LazyKt.lazy(FalseStateSupplier.INSTANCE);
      this.readyState$delegate = LazyKt.lazy(TrueStateSupplier.INSTANCE);
      this.latLngs = new ArrayList<>();
      this.trackPoints = new ArrayList<>();
      this.markerFeatures = new ArrayList<>();
      this.trackPointFeatures = new ArrayList<>();
      BaseMapFragment fragment = this;
      this.idleListener = () -> onCameraIdle(fragment);
      // Every camera animation in this class uses this callback; finish and cancel both clear
      // fitPending, so idle handling resumes either way.
      this.cameraCallback = new MapboxMap.CancelableCallback() {
         @Override
         public void onFinish() {
            BaseMapFragment.this.fitPending = false;
         }

         @Override
         public void onCancel() {
            BaseMapFragment.this.fitPending = false;
         }
      };
   }

   private final void setRejectClickListener() {
      MapboxMap.OnMapClickListener listener = this.createRejectListener();
      this.getMapboxMap().addOnMapClickListener(listener);
   }

   /**
    * An empty list gives world bounds. A single point is included twice, giving the builder two
    * points and a zero-size box at that spot; otherwise all points are included.
    */
   private final LatLngBounds boundsOf(List<? extends LatLng> points) {
      LatLngBounds bounds;
      if(points.isEmpty()) {
         bounds = LatLngBounds.world();
      } else if(points.size() == 1) {
         bounds = (new LatLngBounds.Builder()).include(points.get(0)).include(points.get(0)).build();
      } else {
         bounds = (new LatLngBounds.Builder()).includes((List)points).build();
      }

      return bounds;
   }

   private static final void onCameraIdle(BaseMapFragment fragment) {
      if(!fragment.fitPending) {
         // The camera came to rest outside a route fit, so the ready state drops to false.
         fragment.getReadyState().setValue(Boolean.FALSE);
      }

   }

   // Map clicks are never consumed.
   private static final boolean rejectClick(LatLng point) {
      return false;
   }

   public static final String getSubdescriptionKey() {
      return subdescriptionKey;
   }

   public static final String getMarkerImageKey() {
      return markerImageKey;
   }

   public static final void access$setFitPending$p(BaseMapFragment fragment, boolean fitPending) {
      fragment.fitPending = fitPending;
   }

   /**
    * Registers a bitmap under name in the current style; does nothing before a style is held.
    */
   protected final void addImage(String name, Bitmap bitmap) {
      Style style = this.getMapStyle();
      if(style != null) {
         style.addImage(name, bitmap);
      }

   }

   /**
    * Adds the layer only when the style's layer list does not already contain it, and does nothing
    * when there is no style.
    */
   protected final void addLayerIfAbsent(Layer layer) {
      Style style = this.getMapStyle();
      if(style != null && !style.getLayers().contains(layer)) {
         style.addLayer(layer);
      }

   }

   protected final void addMarkerLayer() {
      // Subclass images are added first so that the icon names the layer refers to exist in the
      // style.
      this.prepareMarkerImages();
      String layerId = markerLayerId;
      String sourceId = markerSourceId;
      SymbolLayer layer = new SymbolLayer(layerId, sourceId);
      GeoJsonSource source = new GeoJsonSource(sourceId);
      // The icon name comes from each feature's markerImageKey property. Overlap is allowed so
      // every marker shows, and the bottom anchor puts the icon's lower edge on the coordinate.
      layer.setProperties(PropertyFactory.iconImage(Expression.get(markerImageKey)), PropertyFactory.iconAllowOverlap(Boolean.TRUE), PropertyFactory.iconAnchor("bottom"));
      source.setGeoJson(FeatureCollection.fromFeatures(this.markerFeatures));
      // The source is added before the layer that reads it.
      this.addSourceIfAbsent((Source)source);
      this.addLayerIfAbsent((Layer)layer);
   }

   protected final void addSourceIfAbsent(Source source) {
      Style style = this.getMapStyle();
      if(style != null && !style.getSources().contains(source)) {
         style.addSource(source);
      }

   }

   protected final void addTrackLayer() {
      this.prepareTrackImage();
      String layerId = trackLayerId;
      String sourceId = trackSourceId;
      LineLayer layer = new LineLayer(layerId, sourceId);
      GeoJsonSource source = new GeoJsonSource(sourceId);
      layer.setProperties(PropertyFactory.lineWidth(3.0F), PropertyFactory.lineColor(ContextCompat.getColor(App.Companion.getContext(), ColorIds.track_line)));
      // The whole track is one LineString feature built from trackPoints in list order.
      source.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(LineString.fromLngLats(this.trackPoints))}));
      this.addSourceIfAbsent((Source)source);
      this.addLayerIfAbsent((Layer)layer);
      // With no points the line source is still added, but the point layer is skipped.
      if(this.trackPoints.size() > 0) {
         this.addTrackPointLayer();
      }

   }

   protected final void addTrackPointLayer() {
      String layerId = trackPointLayerId;
      String sourceId = trackPointSourceId;
      SymbolLayer layer = new SymbolLayer(layerId, sourceId);
      // Every track point uses the same image name, trackPointImageKey, rather than a property
      // read from each feature.
      layer.setProperties(PropertyFactory.iconImage(trackPointImageKey), PropertyFactory.iconAllowOverlap(Boolean.TRUE));
      GeoJsonSource source = new GeoJsonSource(sourceId);
      source.setGeoJson(FeatureCollection.fromFeatures(this.trackPointFeatures));
      this.addSourceIfAbsent((Source)source);
      this.addLayerIfAbsent((Layer)layer);
   }

   public final void animateToLocation(LatLng location) {
      // Uses cameraCallback but does not set fitPending, so it only clears a flag left by an
      // earlier fit.
      this.getMapboxMap().animateCamera(CameraUpdateFactory.newLatLngZoom(location, this.defaultZoom), this.cameraCallback);
   }

   protected final Bitmap viewToBitmap(View view) {
      view.setDrawingCacheEnabled(true);
      // A zero size with mode 0 (UNSPECIFIED) lets the view measure to its natural size; laying it
      // out at the origin then gives it bounds to draw into.
      int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      view.measure(widthSpec, heightSpec);
      view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
      view.setDrawingCacheQuality(524288);
      view.buildDrawingCache();
      if(view.getDrawingCache() == null) {
         // Returns null when no drawing cache could be built.
         return null;
      } else {
         // Copies the cache into a new bitmap, because the cache is destroyed right after.
         Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
         view.setDrawingCacheEnabled(false);
         view.destroyDrawingCache();
         return bitmap;
      }
   }

   /**
    * Registers the image and stores the feature and its coordinate. addMarkerLayer later builds
    * the marker source from markerFeatures, and getPathPoints reads latLngs.
    */
   protected final void addMarker(Feature feature, LatLng latLng, Bitmap image, String imageId) {
      this.addImage(imageId, image);
      this.markerFeatures.add(feature);
      this.latLngs.add(latLng);
   }

   protected abstract void prepareMarkerImages();

   protected abstract void prepareTrackImage();

   /**
    * Returns the marker coordinates with the current location appended last, as a new list; with
    * no location it returns latLngs itself, not a copy. Example: two markers and a known location
    * give three points.
    */
   protected final List<LatLng> getPathPoints() {
      Location location = this.getCurrentLocation();
      List<LatLng> points;
      if(location != null) {
         points = CollectionsKt.plus((Collection)this.latLngs, GpsPositionKt.toLatLng(location));
         if(points != null) {
            return points;
         }
      }

      points = this.latLngs;
      return points;
   }

   public final ValueLiveData<Boolean> getReadyState() {
      return this.readyState$delegate.getValue();
   }

   public final ValueLiveData<Boolean> getLoadingState() {
      return this.loadingState$delegate.getValue();
   }

   protected final MapboxMap.OnMapClickListener createRejectListener() {
      return point -> rejectClick(point);
   }

   /**
    * Removes all three layer and source pairs, each layer before its source, and also empties the
    * stored points and features.
    */
   protected final void clearLayers() {
      this.removeLayer(markerLayerId);
      this.removeSource(markerSourceId);
      this.removeLayer(trackLayerId);
      this.removeSource(trackSourceId);
      this.removeLayer(trackPointLayerId);
      this.removeSource(trackPointSourceId);
      this.latLngs.clear();
      this.trackPoints.clear();
      this.markerFeatures.clear();
      this.trackPointFeatures.clear();
   }

   protected final void removeLayer(String id) {
      Style style = this.getMapStyle();
      if(style != null) {
         style.removeLayer(id);
      }

   }

   protected final void removeSource(String id) {
      Style style = this.getMapStyle();
      if(style != null) {
         style.removeSource(id);
      }

   }

   /**
    * Rebuilds only when the style is fully loaded. The track layer is added before the marker
    * layer so the markers draw above the line.
    */
   public void refreshLayers() {
      Style style = this.getMapStyle();
      boolean loaded = false;
      if(style != null && style.isFullyLoaded()) {
         loaded = true;
      }

      if(loaded) {
         this.clearLayers();
         this.addTrackLayer();
         this.addMarkerLayer();
      }

   }

   protected abstract Location getCurrentLocation();

   public final void fitCameraToRoute() {
      // Set before any animation starts, so idle events during the fit do not reset readyState.
      this.fitPending = true;
      ValueLiveData<Boolean> readyState = this.getReadyState();
      Boolean ready = Boolean.TRUE;
      readyState.setValue(ready);
      List<LatLng> points = this.getPathPoints();
      // With one point the camera centers on it at defaultZoom. Zero or several points take the
      // bounds path, where zero points give world bounds.
      if(points.size() == 1) {
         LatLng point = (LatLng)CollectionsKt.first(points);
         this.animateToLocation(point);
      } else {
         Integer paddingDp = 150;
         // 150 dp on the left and right; top and bottom get 150 dp while loading and 200 dp
         // otherwise.
         int padding = DimensionsKt.dpToPx$default(paddingDp, null, 1, null);
         int verticalPadding;
         if((Boolean)this.getLoadingState().getValue()) {
            verticalPadding = padding;
         } else {
            verticalPadding = DimensionsKt.dpToPx$default(200, null, 1, null);
         }

         CameraUpdate update = CameraUpdateFactory.newLatLngBounds(this.boundsOf(points), padding, verticalPadding, padding, verticalPadding);
         // Works out the camera that would fit the bounds so its zoom can be capped before
         // animating.
         CameraPosition position = update.getCameraPosition(this.getMapboxMap());
         Unit animated;
         // Example: if the bounds fit at zoom 16.5, the camera moves to that target at zoom 14; if
         // they fit at zoom 11, it keeps 11.
         if(position != null) {
            animated = Unit.INSTANCE;
            // Never zoom in closer than the default zoom.
            this.getMapboxMap().animateCamera(CameraUpdateFactory.newLatLngZoom(position.target, Math.min(position.zoom, this.defaultZoom)), this.cameraCallback);
         } else {
            animated = null;
         }

         if(animated == null) {
            // No position could be computed, so the bounds update is animated as it is.
            this.getMapboxMap().animateCamera(update, this.cameraCallback);
         }
      }

   }

   @Override
   public void clearViewCache() {
      this.viewCache.clear();
   }

   @Override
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

   @Override
   protected void onStyleLoaded() {
      // The track layer goes in before the marker layer so the markers draw on top; the camera fit
      // runs last, after the click listener is attached.
      this.addTrackLayer();
      this.addMarkerLayer();
      this.setRejectClickListener();
      this.fitCameraToRoute();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   @Override
   protected void registerCameraListener() {
      // MapViewFragment calls this only once the style has loaded and the fragment is started.
      this.getMapboxMap().addOnCameraIdleListener(this.idleListener);
   }

   @Override
   protected void observeLoadingState() {
      final class PaddingObserver extends Lambda implements Function1 {
         PaddingObserver() {
            super(1);
         }

         /**
          * Top padding only: smallPaddingPx (108 dp) while loading, largePaddingPx (375 dp)
          * otherwise.
          */
         public final void applyPadding(boolean loading) {
            int padding = loading ? MapViewFragment.companion.getSmallPaddingPx() : MapViewFragment.companion.getLargePaddingPx();
            BaseMapFragment.this.getMapboxMap().setPadding(0, padding, 0, 0);
         }

         @Override
         public Object invoke(Object value) {
            this.applyPadding((Boolean)value);
            return Unit.INSTANCE;
         }
      }

      // Each loadingState value is applied as the map's top padding.
      this.getLoadingState().observeValue(this, new PaddingObserver());
   }

   /**
    * Static access to the feature property keys for code outside the class.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final String getSubdescriptionKey() {
         return BaseMapFragment.getSubdescriptionKey();
      }

      public final String getMarkerImageKey() {
         return BaseMapFragment.getMarkerImageKey();
      }
   }
}
