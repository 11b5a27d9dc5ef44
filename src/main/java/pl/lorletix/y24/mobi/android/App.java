/*
 * The process-wide Application. onCreate records the instance and the package info and restarts
 * Koin with the app's modules. It then loads the debug overrides and the stored tokens, creates
 * the notification channels on Android 8 and newer, connects the server config, and last brings
 * the services in line with the sign-in state. The many static and Companion accessors all return
 * the same instance, which is null until onCreate runs. onUserInfoUpdated is the only place that
 * creates or stops services, and restartStartApp runs the StartAppService in that list again.
 */
package pl.lorletix.y24.mobi.android;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import android.os.Build;

import app.glide.Flags;
import app.glide.UserSessionHelper;
import app.di.AppModules;
import app.contact.ContactModuleKt;
import app.koin.KoinBootstrap;
import app.startapp.StartAppService;
import app.remoteconfig.RemoteConfigService;
import service.base.AbstractService;
import services.fcm.PushTokenService;
import settings.SettingsService;
import app.ui.ServerConfig;
import kotlin.Unit;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.GlobalContext;
import pl.lorletix.y24.mobi.android.notification.NotificationChannelType;
import app.network.serverconf.DebugConfig;
import pl.lorletix.y24.mobi.android.services.auth.jwt.Tokens;
import pl.lorletix.y24.mobi.android.util.KotlinExtensionsKt;

/**
 * The Application: the app-wide instance and its version info. At its start it starts Koin, loads
 * the stored tokens, creates the notification channels and starts the time sync; the app's
 * services run while the user is signed in.
 */
public class App extends Application {
    /**
     * Null until onCreate runs, so the static accessors return null before then.
     */
    public static App instance;
    public static AppInfo appInfo;
    /**
     * The same AppInfo object as appInfo.
     */
    public static AppInfo info;
    public static final Companion Companion = new Companion();
    /**
     * Non-empty only while the user is signed in. The list is a plain ArrayList and is touched
     * only inside synchronized methods.
     */
    private final java.util.List<AbstractService> services = new java.util.ArrayList<>();
    /**
     * Starts false, so a start while signed out returns at once, and a start while signed in
     * builds the services.
     */
    private boolean signedIn;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appInfo = info = new AppInfo(this);
        // A process holds one Koin; an earlier Application object of this process (tests make one
        // per test) leaves its own behind.
        if (GlobalContext.INSTANCE.getOrNull() != null) GlobalContext.INSTANCE.stopKoin();
        // A Kotlin function returning Unit must return Unit.INSTANCE when it is written as a Java
        // lambda.
        KoinBootstrap.start(koin -> {
            KoinExtKt.androidContext(koin, this);
            koin.modules(AppModules.getModules());
            koin.modules(ContactModuleKt.getContactModule());
            return Unit.INSTANCE;
        });
        DebugConfig.Settings.loadOverrides();
        Tokens.INSTANCE.loadFromPrefs();
        // Notification channels exist only from API 26 (O).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelType.Companion.createNotificationChannels(this);
        }
        ServerConfig.instance.connect();
        // Runs last, after Koin, the tokens and the server config are set up.
        onUserInfoUpdated();
    }

    public static App get() {
        return instance;
    }

    public static Context context() {
        return instance;
    }

    /** Debug builds turn the development flag on. */
    public static boolean isReleaseBuild() {
        // Returns the inverse of the development flag.
        return !Flags.INSTANCE.isEnabled();
    }

    /** The Huawei build has no Firebase. */
    public static boolean isFirebaseDisabled() {
        return KotlinExtensionsKt.isHuawei(instance);
    }

    /**
     * Starts the app's services when the user has signed in and stops them when the user has
     * signed out; called after each change of the stored user info.
     */
    public synchronized void onUserInfoUpdated() {
        boolean loggedIn = UserSessionHelper.INSTANCE.getUserInfo().isLoggedIn();
        // An unchanged state is a no-op, so repeated calls while signed in never add duplicate
        // services.
        if (loggedIn == signedIn) return;
        signedIn = loggedIn;
        if (loggedIn) {
            // Each sign-in creates four new instances, which start in list order.
            services.add(new StartAppService());
            services.add(new SettingsService());
            services.add(new PushTokenService());
            services.add(new RemoteConfigService());
            // Only services whose getShouldStart is true are started, but all four stay in the
            // list, and all four receive stop on sign-out.
            for (AbstractService service : services) if (service.getShouldStart()) service.start();
        } else {
            for (AbstractService service : services) service.stop();
            // Clearing the list drops the instances, so the next sign-in builds fresh ones.
            services.clear();
        }
    }

    /**
     * After signing in, once the main screen has replaced the task (and with it any screen that the
     * start request routed to while signing in): the start request runs again, so that its routing
     * (device, statements, reminder) opens over the main screen.
     */
    public synchronized void restartStartApp() {
        // While signed out the list is empty, so this does nothing.
        for (AbstractService service : services) if (service instanceof StartAppService) service.start();
    }

    public static App getInstance() {
        return instance;
    }

    /** The app's version code, sent in every request header. */
    public static String getAppCode() {
        // A version code of 1234 is sent as "1234".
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
                // Reads the package info of the app itself; if the lookup fails, an empty
                // PackageInfo stands in.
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
            // String.valueOf turns a null versionName into "null".
            return String.valueOf(packageInfo.versionName);
        }

        public long getVersionCode() {
            // getLongVersionCode combines versionCodeMajor and versionCode into one long; on an
            // empty PackageInfo it is 0.
            return packageInfo.getLongVersionCode();
        }

        public long getBuildNumber() {
            return getVersionCode();
        }

        public Component getComponent() {
            return component;
        }
    }

    /** Re-evaluates the app's services after the user info changes. */
    public static final class Component {
        public void refresh() {
            // Before onCreate there is no instance, so refresh does nothing.
            if (instance != null) instance.onUserInfoUpdated();
        }
    }
}
