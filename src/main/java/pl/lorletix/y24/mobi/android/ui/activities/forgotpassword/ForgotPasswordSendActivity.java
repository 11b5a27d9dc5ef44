/*
 * Shows a confirmation screen with the email address read lazily under the key "EXTRA_EMAIL" and
 * offers two exits, the back arrow and the c_login card, which both call onBackPressed and set no
 * result. The email is read once in onCreate after the layout is set. Views are looked up through
 * _$_findCachedViewById, which keeps each found view in _$_findViewCache so later lookups skip the
 * hierarchy search.
 */
package pl.lorletix.y24.mobi.android.ui.activities.forgotpassword;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import kotlin.Lazy;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity;
import pl.lorletix.y24.mobi.android.util.KotlinExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.glide.LayoutIds;
import app.glide.ViewIds;

public final class ForgotPasswordSendActivity extends AbstractActivity {
    /**
     * Shared singleton with no members, created when the class is initialised.
     */
    public static final Companion Companion = new Companion(null);
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    private final String TAG = "ForgotPasswordSendActivity";

    /**
     * The Lazy does not produce its value until getValue is first called, which happens in
     * onCreate through getEmail.
     */
    private final Lazy emailDelegate = KotlinExtensionsKt.intentExtra(this, "EXTRA_EMAIL");

    private String getEmail() {
        // The cast assumes the delegate yields a String or null; any other type throws
        // ClassCastException here.
        return (String) emailDelegate.getValue();
    }

    private static void onBackClick(ForgotPasswordSendActivity forgotPasswordSendActivity, View view) {
        forgotPasswordSendActivity.onBackPressed();
    }

    /**
     * The card's id is c_login, but it does the same as the back arrow and returns through
     * onBackPressed.
     */
    private static void onCloseClick(ForgotPasswordSendActivity forgotPasswordSendActivity, View view) {
        forgotPasswordSendActivity.onBackPressed();
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any lookup; otherwise findViewById returns null and the
        // following casts and calls throw NullPointerException.
        setContentView(LayoutIds.activity_forgot_password_send);
        final ForgotPasswordSendActivity activity = this;
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back_btn)).setOnClickListener(view -> onBackClick(activity, view));
        ((CardView) _$_findCachedViewById(ViewIds.c_login)).setOnClickListener(view -> onCloseClick(activity, view));

        TextView tv_user_email = ((TextView) _$_findCachedViewById(ViewIds.tv_user_email));
        tv_user_email.setText(getEmail());
    }

    /**
     * Only found views are cached, so an id absent from the layout is searched again on every
     * call. The cache is never cleared, so it stays tied to the layout set in onCreate.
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

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
