/*
 * Converts dp and sp values to pixels using a Context's display metrics. The $default variants
 * substitute the application context from App.info when bit 0 of the mask is set, meaning the
 * caller omitted the context.
 */
package app.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;
import pl.lorletix.y24.mobi.android.App;

public final class DimensionsKt {
    public static final int dpToPx(Number $this$dpToPx, Context context) {
        Intrinsics.checkNotNullParameter($this$dpToPx, "<this>");
        Intrinsics.checkNotNull(context);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by densityDpi / 160. intValue truncates fractional input first and the cast
        // truncates the product; for example, 2.5 dp at densityDpi 480 becomes 2 * 3.0 = 6 px.
        return (int) ($this$dpToPx.intValue() * (displayMetrics.densityDpi / 160.0f));
    }

    /**
     * Bit 0 of the mask marks the context argument as omitted; the passed context is then
     * replaced.
     */
    public static int dpToPx$default(Number number, Context context, int i, Object obj) {
        if ((i & 1) != 0) {
            context = App.info.getContext();
        }
        return dpToPx(number, context);
    }

    public static final float spToPx(Number $this$spToPx, Context context) {
        Intrinsics.checkNotNullParameter($this$spToPx, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // As sp, so the user font scale is included.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, $this$spToPx.floatValue(), context.getResources().getDisplayMetrics());
    }

    public static float spToPx$default(Number number, Context context, int i, Object obj) {
        if ((i & 1) != 0) {
            context = App.info.getContext();
        }
        return spToPx(number, context);
    }
}
