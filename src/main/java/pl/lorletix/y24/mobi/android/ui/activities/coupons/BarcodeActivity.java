/*
 * Shows a barcode full-screen: the string from the EXTRA_BARCODE intent extra is drawn by a
 * BarcodeView and repeated as text, and the window is set to full brightness. In the text,
 * joinToString uses a space as separator, no prefix or suffix, no limit (-1) and no transform. For
 * example, "123456789" chunks into "1234", "5678", "9" and shows as "1234 5678 9".
 */
package pl.lorletix.y24.mobi.android.ui.activities.coupons;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.glide.LayoutIds;
import app.glide.ViewIds;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.lorletix.y24.mobi.android.ui.BarcodeView;
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity;
import pl.lorletix.y24.mobi.android.util.KotlinExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class BarcodeActivity extends AbstractActivity {

    public static final Companion Companion = new Companion(null);
    /**
     * Read from the intent on first access, which happens in onCreate. The key must match the one
     * CouponActivity uses when starting this screen.
     */
    private final Lazy barcodeArg = KotlinExtensionsKt.intentExtra(this, "EXTRA_BARCODE");
    public Map<Integer, View> views = new LinkedHashMap<>();

    private final String getBarcodeArg() {
        return (String)barcodeArg.getValue();
    }


    @Override
    public View findCachedView(int i) {

        Map<Integer, View> views = this.views;
        View result = views.get(i);
        if (result == null) {
            View view = findViewById(i);
            if (view != null) {
                views.put(i, view);
                result = view;
            } else {
                result = null;
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come first; the cached view lookups below return null without a layout.
        setContentView(LayoutIds.BARCODE);
        ((ImageView) findCachedView(ViewIds.BACK_BUTTON)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BarcodeActivity.onBackClicked(BarcodeActivity.this, view);
            }
        });
        ((BarcodeView) findCachedView(ViewIds.BARCODE_VIEW)).setBarcode(getBarcodeArg());
        // the barcode digits are shown in groups of four
        ((TextView) findCachedView(ViewIds.BARCODE_TEXT)).setText(CollectionsKt.joinToString(StringsKt.chunked(getBarcodeArg(), 4), " ", "", "", -1, "...", null));
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 1.0 is the maximum of the 0 to 1 range. It applies only to this window and reverts when
        // the screen closes.
        attributes.screenBrightness = 1.0F;
        getWindow().setAttributes(attributes);
    }

    private static final void onBackClicked(BarcodeActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }


    /**
     * Holds no members; it exists only as the static Companion reference.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
