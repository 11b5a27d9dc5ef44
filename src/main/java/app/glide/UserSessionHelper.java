/*
 * Reads the user info stored in AppPreferences and derives the active device from it. It also
 * hands out a shared Gson and the location engine's last known location.
 */
package app.glide;

import android.location.Location;

import com.google.gson.Gson;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.location.LocationEngineProvider;
import pl.lorletix.y24.mobi.android.models.UserInfo;
import pl.lorletix.y24.mobi.android.network.models.DeviceSubscription;
import pl.lorletix.y24.mobi.android.network.models.UserProfile;
import app.prefs.AppPreferences;

public final class UserSessionHelper {
    public static final UserSessionHelper INSTANCE;
    private static final Lazy gsonLazy;

    private UserSessionHelper() {
    }

    public final UserInfo getUserInfo() {
        UserInfo info = (UserInfo)AppPreferences.INSTANCE.getObjectValue(AppPreferences.ObjectSetting.USER_INFO);
        if (info == null) {
            // When nothing is stored, a fresh default UserInfo is returned instead of null, so
            // callers can chain on it; it is not written back to preferences.
            info = new UserInfo(null, null, null, null, null, 31, null);
        }

        return info;
    }

    public final DeviceSubscription getActiveDevice() {
        UserProfile userProfile = this.getUserInfo().getUserProfile();
        DeviceSubscription device;
        if (userProfile != null) {
            List<DeviceSubscription> devices = userProfile.getDevices();
            if (devices != null) {
                // The first device in the profile's list counts as the active one. An empty list,
                // a missing list or a missing profile all give null.
                device = (DeviceSubscription)CollectionsKt.firstOrNull(devices);
                return device;
            }
        }
        device = null;
        return device;
    }

    public final Gson getGson() {
        // The first call runs GsonFactory.invoke, and later calls reuse that one Gson; Kotlin's
        // lazy() synchronizes that first call by default.
        Object value = gsonLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-gson>(...)");
        return (Gson)value;
    }

    public final Location getLocation() {
        return LocationEngineProvider.instance.getLocationEngine().getLastLocation();
    }

    static {
        UserSessionHelper helper = new UserSessionHelper();
        INSTANCE = helper;
        gsonLazy = LazyKt.lazy((Function0)GsonFactory.INSTANCE);
    }
}
