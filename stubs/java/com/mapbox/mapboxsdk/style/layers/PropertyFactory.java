// Stand-in for the Mapbox Maps SDK (mapbox-android-sdk): a map renderer with native code that cannot run here; layers keep their property values.
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public final class PropertyFactory {
    private PropertyFactory() {
    }

    public static PropertyValue<Boolean> iconAllowOverlap(Boolean value) {
        return new PropertyValue<>("icon-allow-overlap", value);
    }

    public static PropertyValue<String> iconAnchor(String value) {
        return new PropertyValue<>("icon-anchor", value);
    }

    public static PropertyValue<String> iconImage(String value) {
        return new PropertyValue<>("icon-image", value);
    }

    public static PropertyValue<Expression> iconImage(Expression expression) {
        return new PropertyValue<>("icon-image", expression);
    }

    /**
     * The color stays an int here; the SDK stores an rgba string.
     */
    public static PropertyValue<Integer> lineColor(int color) {
        return new PropertyValue<>("line-color", color);
    }

    public static PropertyValue<Float> lineWidth(Float value) {
        return new PropertyValue<>("line-width", value);
    }
}
