/*
 * Opens a web-view activity with a URL and optional title passed as intent extras, and offers a
 * bridge that fills in defaults for the title and activity class.
 */
package ui.webview;

import android.content.Intent;

import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity;
import pl.lorletix.y24.mobi.android.ui.activities.webview.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BrowserLauncher {
    public static final void startWebView(@NotNull AbstractActivity activity, @NotNull String url, @Nullable String title, @NotNull Class<? extends WebViewActivity> webviewClass) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(webviewClass, "webviewClass");
        // Explicit intent: the target is whatever WebViewActivity subclass the caller passed.
        final Intent intent = new Intent(activity, webviewClass);
        intent.putExtra("ExtraTitle", title);
        intent.putExtra("ExtraURL", url);
        activity.startActivity(intent);
    }

    public static void startWebView(AbstractActivity activity, String url, String title, Class webviewClass, int defaultsMask, Object superCallMarker) {
        // Example: mask 6 clears the title and uses WebViewActivity; mask 0 keeps both arguments;
        // the URL has no default.
        if ((defaultsMask & 2) != 0) {
            title = null;
        }
        if ((defaultsMask & 4) != 0) {
            webviewClass = WebViewActivity.class;
        }
        startWebView(activity, url, title, webviewClass);
    }
}
