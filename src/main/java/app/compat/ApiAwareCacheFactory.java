/*
 * Chooses what b() returns from the device API level. It returns a new va.a_2 when the level is 24
 * (Build.VERSION_CODES.N) or higher, or when the level cannot be read, and the superclass result
 * otherwise. The level is read once, by reflection, in the nested holder's static initializer.
 */
package app.compat;

import android.os.Build;

import ua.c_2;

/**
 * Returns the API 24+ implementation when the API level is at least 24 or unknown.
 */
public class ApiAwareCacheFactory extends ma.a_2 {

    @Override
    public c_2 b() {
        if (ApiLevel.SDK_INT == null || ApiLevel.SDK_INT >= Build.VERSION_CODES.N) {
            return new va.a_2();
        } else {
            return super.b();
        }
    }


    private static final class ApiLevel {
        public static final ApiLevel INSTANCE = new ApiLevel();

        public static final Integer SDK_INT;

        static {
            Integer sdkInt;
            try {
                Class<?> versionClazz = Class.forName("android.os.Build$VERSION");
                Object resultObj = versionClazz.getField("SDK_INT").get(null);
                sdkInt = resultObj instanceof Integer ? (Integer) resultObj : null;
            } catch (Throwable e) {
                sdkInt = null;
            }

            // Zero, negative or unreadable values become null, and b() treats null the same as
            // level 24 or above.
            SDK_INT = sdkInt != null && sdkInt > 0 ? sdkInt : null;
        }
    }
}
