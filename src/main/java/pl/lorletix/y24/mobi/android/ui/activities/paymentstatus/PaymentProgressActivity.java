/*
 * Shows a payment progress screen with two exits: the back arrow calls onBackPressed and leaves
 * the result untouched, while the done card sets RESULT_OK and finishes. It reads no input and
 * returns no data beyond the result code. Views are found through _$_findCachedViewById, which
 * stores each view it finds in _$_findViewCache.
 */
package pl.lorletix.y24.mobi.android.ui.activities.paymentstatus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.glide.LayoutIds;
import app.glide.ViewIds;

public final class PaymentProgressActivity extends AbstractActivity {
    public static final Companion Companion = new Companion(null);
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    private final String TAG = "PaymentProgressActivity";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the lookups below, or they return null and the listener
        // setup throws NullPointerException.
        setContentView(LayoutIds.activity_payment_progress);
        final PaymentProgressActivity activity = this;
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back_btn)).setOnClickListener(view -> onBackClick(activity, view));
        ((CardView) _$_findCachedViewById(ViewIds.c_done)).setOnClickListener(view -> onDoneClick(activity, view));
    }

    /**
     * Going back leaves the result code unset.
     */
    private static void onBackClick(PaymentProgressActivity paymentProgressActivity, View view) {
        paymentProgressActivity.onBackPressed();
    }

    private static void onDoneClick(PaymentProgressActivity paymentProgressActivity, View view) {
        // The caller treats Done as success; the back button leaves the default canceled result.
        paymentProgressActivity.setResult(Activity.RESULT_OK);
        // setResult is called before finish, since the result handed to the caller is taken when
        // the activity finishes.
        paymentProgressActivity.finish();
    }

    @Override
    public String getScreenName() {
        return this.TAG;
    }

    /**
     * The first lookup of an id searches the hierarchy and caches a found view; missing ids are
     * not cached and are searched again next time.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Shared singleton with no members, created when the class is initialised.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
