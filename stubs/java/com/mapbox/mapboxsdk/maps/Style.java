// Stand-in for the Mapbox Maps SDK (mapbox-android-sdk): a map renderer with native code that cannot run here; the style keeps its images, sources and layers by id; it is loaded as soon as it is set.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {
    private final Map<String, Bitmap> images = new HashMap<>();
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final Map<String, Layer> layers = new LinkedHashMap<>();

    Style() {
    }

    public void addImage(String name, Bitmap image) {
        images.put(name, image);
    }

    /**
     * A source or layer whose id is already present replaces the old one here; the SDK throws
     * instead.
     */
    public void addSource(Source source) {
        sources.put(source.getId(), source);
    }

    public void addLayer(Layer layer) {
        layers.put(layer.getId(), layer);
    }

    public List<Source> getSources() {
        return new ArrayList<>(sources.values());
    }

    public List<Layer> getLayers() {
        return new ArrayList<>(layers.values());
    }

    public boolean removeSource(String sourceId) {
        return sources.remove(sourceId) != null;
    }

    public boolean removeLayer(String layerId) {
        return layers.remove(layerId) != null;
    }

    /**
     * Always true here.
     */
    public boolean isFullyLoaded() {
        return true;
    }

    public static class Builder {
        public Builder fromUri(String uri) {
            return this;
        }
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }
}
