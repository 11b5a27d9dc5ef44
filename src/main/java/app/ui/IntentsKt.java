/*
 * Builds and launches Android intents from a Context. It opens the store page with a web fallback,
 * the Facebook page through the native app when possible, arbitrary URLs, and support or feedback
 * email drafts. It can also share text through a chooser. The URL helpers route through openUri,
 * and sendAndroidEmail attaches a subject made from device, app-version and signed-in-user
 * details.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import app.glide.UserSessionHelper;
import kotlin.jvm.internal.Intrinsics;
import pl.lorletix.y24.mobi.android.App;

public final class IntentsKt {
    /**
     * Produces "ExampleApp [Android <release>][<manufacturer> <model>][<versionName>
     * (<versionCode>)]". A "[<email>]" suffix is added only when the session's user email is
     * non-null; otherwise nothing is appended.
     */
    private static final String buildEmailSubject() {
        StringBuilder sb = new StringBuilder();
        sb.append("ExampleApp [Android ");
        sb.append(Build.VERSION.RELEASE);
        sb.append("][");
        sb.append(Build.MANUFACTURER);
        sb.append(' ');
        sb.append(Build.MODEL);
        sb.append("][");
        App.AppInfo appInfo = App.info;
        sb.append(appInfo.getVersionName());
        sb.append(" (");
        sb.append(appInfo.getVersionCode());
        sb.append(")]");
        String email = UserSessionHelper.INSTANCE.getUserInfo().getEmail();
        String str = "";
        if (email != null) {
            String stringBuilder = "[" + email + ']';
            if (stringBuilder != null) {
                str = stringBuilder;
            }
        }
        sb.append(str);
        return sb.toString();
    }

    /**
     * Starts from the web page URL. If the Facebook app package is installed and enabled,
     * versionCode ≥ 3002850 switches to the facewebmodal scheme and older versions to the page
     * scheme. A missing package throws NameNotFoundException, which is caught and leaves the web
     * URL.
     */
    private static final String facebookPageUrl(Context context) {
        String str = "https://www.facebook.com/ExamplePage/";
        PackageManager packageManager = context.getPackageManager();
        try {
            int i = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (packageManager.getApplicationInfo("com.facebook.katana", 0).enabled) {
                if (i >= 3002850) {
                    str = "fb://facewebmodal/f?href=https://www.facebook.com/ExamplePage/";
                } else {
                    str = "fb://page/000000000000000";
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return str;
    }

    /**
     * Tries the market URI first. Only when no activity resolves it does the method fall back to
     * the https store page, which is opened through openUrl without a resolve check.
     */
    public static final void openAppStore(Context $this$openAppStore, String packageName) {
        Intrinsics.checkNotNullParameter($this$openAppStore, "<this>");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("market://details?id=" + packageName));
        if (intent.resolveActivity($this$openAppStore.getPackageManager()) != null) {
            $this$openAppStore.startActivity(intent);
        } else {
            openUrl($this$openAppStore, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * Bit 0 of the mask marks packageName as omitted, and a fixed package name is used instead.
     */
    public static void openAppStore$default(Context context, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "pl.lorletix.y24.mobi.android";
        }
        openAppStore(context, str);
    }

    /**
     * Returns whether an activity was started. When nothing resolves the chosen URL, it returns
     * false and offers no web fallback, even for the app scheme.
     */
    public static final boolean openFacebook(Context $this$openFacebook) {
        Intrinsics.checkNotNullParameter($this$openFacebook, "<this>");
        String url = facebookPageUrl($this$openFacebook);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity($this$openFacebook.getPackageManager()) != null) {
            $this$openFacebook.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Unlike openAppStore and openFacebook, this does not check resolution, so startActivity
     * throws ActivityNotFoundException when no app handles the URI.
     */
    public static final void openUri(Context $this$openUri, Uri uri) {
        Intrinsics.checkNotNullParameter($this$openUri, "<this>");
        Intrinsics.checkNotNullParameter(uri, "uri");
        $this$openUri.startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    public static final void openUrl(Context $this$openUrl, String url) {
        Intrinsics.checkNotNullParameter($this$openUrl, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        Uri parse = Uri.parse(url);
        Intrinsics.checkNotNullExpressionValue(parse, "parse(url)");
        openUri($this$openUrl, parse);
    }

    /**
     * Sends to a fixed support address with the subject built above. An Activity context uses
     * startActivityForResult, so requestCode comes back to that activity. Any other context uses
     * startActivity, and requestCode is ignored.
     */
    public static final void sendAndroidEmail(Context $this$sendAndroidEmail, String mailContent, int requestCode) {
        Intrinsics.checkNotNullParameter($this$sendAndroidEmail, "<this>");
        Intrinsics.checkNotNullParameter(mailContent, "mailContent");
        Intent emailIntent = new Intent("android.intent.action.SEND_MULTIPLE");
        emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"android@company.example"});
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra("android.intent.extra.SUBJECT", IntentsKt.buildEmailSubject());
        emailIntent.putExtra("android.intent.extra.TEXT", mailContent);
        if ($this$sendAndroidEmail instanceof Activity) {
            ((Activity) $this$sendAndroidEmail).startActivityForResult(emailIntent, requestCode);
        } else {
            $this$sendAndroidEmail.startActivity(emailIntent);
        }
    }

    /**
     * Bit 0 defaults the body to an empty string and bit 1 defaults the request code to 1234.
     */
    public static void sendAndroidEmail$default(Context context, String str, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            str = "";
        }
        if ((i2 & 2) != 0) {
            i = 1234;
        }
        sendAndroidEmail(context, str, i);
    }

    /**
     * Same launch logic as sendAndroidEmail, but with a different fixed recipient and no subject
     * extra.
     */
    public static final void sendFeedbackEmail(Context $this$sendFeedbackEmail, String mailContent, int requestCode) {
        Intrinsics.checkNotNullParameter($this$sendFeedbackEmail, "<this>");
        Intrinsics.checkNotNullParameter(mailContent, "mailContent");
        Intent emailIntent = new Intent("android.intent.action.SEND_MULTIPLE");
        emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"support@company.example"});
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra("android.intent.extra.TEXT", mailContent);
        if ($this$sendFeedbackEmail instanceof Activity) {
            ((Activity) $this$sendFeedbackEmail).startActivityForResult(emailIntent, requestCode);
        } else {
            $this$sendFeedbackEmail.startActivity(emailIntent);
        }
    }

    /**
     * Bit 0 defaults the body to an empty string and bit 1 defaults the request code to 1234.
     */
    public static void sendFeedbackEmail$default(Context context, String str, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            str = "";
        }
        if ((i2 & 2) != 0) {
            i = 1234;
        }
        sendFeedbackEmail(context, str, i);
    }

    /**
     * Always wraps the intent in a chooser titled with send, so the user picks the handling app
     * each time.
     */
    public static final void sendViaChooser(Context $this$sendViaChooser, String email, String subject, String text, String send) {
        Intrinsics.checkNotNullParameter($this$sendViaChooser, "<this>");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(send, "send");
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{email});
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", text);
        intent.setType("plain/text");
        $this$sendViaChooser.startActivity(Intent.createChooser(intent, send));
    }
}
