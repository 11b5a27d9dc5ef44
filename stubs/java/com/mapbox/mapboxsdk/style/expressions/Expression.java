// Stand-in for the Mapbox Maps SDK (mapbox-android-sdk): a map renderer with native code that cannot run here; expressions are kept, not evaluated.
package com.mapbox.mapboxsdk.style.expressions;

/**
 * Only get here; the SDK offers many operators.
 */
public class Expression {
    private final String operator;
    private final Object[] arguments;

    private Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression get(String key) {
        return new Expression("get", key);
    }
}
