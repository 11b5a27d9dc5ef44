/*
 * About screen. onCreate inflates the layout, fills the version line and attaches the back, rules,
 * mail and share controls to static handlers that receive this activity. Each handler either calls
 * onBackPressed or passes the activity to a helper in IntentsKt.
 */
package pl.lorletix.y24.mobi.android.ui.activities.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.lorletix.y24.mobi.android.App;
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity;

import app.ui.IntentsKt;
import app.ui.TextChangeBinder;

import app.glide.LayoutIds;
import app.glide.StringIds;
import app.glide.ViewIds;

public final class AboutActivity extends AbstractActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private final String tag = "AboutActivity";

    @Override
    public String getTag() {
        return tag;
    }

    private static final void onBackClicked(AboutActivity aboutActivity, View view) {
        aboutActivity.onBackPressed();
    }

    private static final void onRulesClicked(AboutActivity aboutActivity, View view) {
        IntentsKt.openUrl(aboutActivity, "https://rules.example/terms/");
    }

    /**
     * Under Kotlin's $default convention, mask 3 marks the first two optional parameters as
     * defaulted, so the null and 0 given here are not used.
     */
    private static final void onMailClicked(AboutActivity aboutActivity, View view) {
        IntentsKt.sendFeedbackEmail$default(aboutActivity, (String)null, 0, 3, (Object)null);
    }

    private static final void onShareClicked(AboutActivity aboutActivity, View view) {
        IntentsKt.openFacebook(aboutActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityAbout);

        // findView returns null when an id is missing from activityAbout, and the cast and the
        // call after it would then throw. Every id used in this method must therefore exist in
        // that layout.
        TextView versionText = (TextView) findView(ViewIds.versionText);
        Object[] formatArgs = new Object[1];
        App.AppInfo appInfo = App.appInfo;
        // With versionName 2.4.1 and buildNumber 310 this gives "2.4.1 (310)", which fills the
        // single argument passed to the versionFormat string.
        formatArgs[0] = appInfo.getVersionName() + " (" + appInfo.getBuildNumber() + ")";
        versionText.setText(getString(StringIds.versionFormat, formatArgs));
        // The listener lambdas capture this reference so that each click handler receives the
        // activity as its first argument.
        final AboutActivity aboutActivity = this;
        ((ImageView) findView(ViewIds.backButton)).setOnClickListener(view -> onBackClicked(aboutActivity, view));
        TextView rulesText = (TextView) findView(ViewIds.rulesText);
        TextChangeBinder.setVisibility(rulesText, 8);
        ((TextView) findView(ViewIds.rulesText)).setOnClickListener(view -> onRulesClicked(aboutActivity, view));
        ((ImageView) findView(ViewIds.mailButton)).setOnClickListener(view -> onMailClicked(aboutActivity, view));
        ((ImageView) findView(ViewIds.shareButton)).setOnClickListener(view -> onShareClicked(aboutActivity, view));
    }

    /**
     * Cached lookup. A hit comes from viewCache; a miss queries the view hierarchy and stores only
     * non-null views.
     */
    @Override
    public View findView(int resId) {
        View findViewById = viewCache.get(resId);
        if (findViewById == null) {
            findViewById = findViewById(resId);
            if (findViewById != null) {
                viewCache.put(resId, findViewById);
            } else {
                findViewById = null;
            }
        }
        return findViewById;
    }
}
