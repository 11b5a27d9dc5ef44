package pl.lorletix.y24.mobi.android;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import pl.lorletix.y24.mobi.android.services.auth.jwt.Tokens;

/**
 * The Application: the app-wide instance and its version info.
 */
public class App extends Application {
    public static App instance;
    public static AppInfo appInfo;
    public static AppInfo info;
    public static final Companion Companion = new Companion();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appInfo = info = new AppInfo(this);
        Tokens.INSTANCE.loadFromPrefs();
    }

    public static App getInstance() {
        return instance;
    }

    /** The app's version code, sent in every request header. */
    public static String getAppCode() {
        return String.valueOf(appInfo.getVersionCode());
    }

    public static final class Companion {
        public App get() {
            return instance;
        }

        public Context getAppContext() {
            return instance;
        }

        public Context getContext() {
            return instance;
        }
    }

    public static final class AppInfo {
        private final Context context;
        private final PackageInfo packageInfo;
        private final Component component = new Component();

        AppInfo(Context context) {
            this.context = context;
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                packageInfo = new PackageInfo();
            }
            this.packageInfo = packageInfo;
        }

        public Context getContext() {
            return context;
        }

        public String getVersionName() {
            return String.valueOf(packageInfo.versionName);
        }

        public long getVersionCode() {
            return packageInfo.getLongVersionCode();
        }

        public Component getComponent() {
            return component;
        }
    }

    /** Re-evaluates the app's services after the user info changes (the services come with the start issue). */
    public static final class Component {
        public void refresh() {
        }
    }
}
