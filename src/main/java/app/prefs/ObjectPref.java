/*
 * Object setting contract: a default plus the class that stored JSON is decoded into. Its helper
 * returns false.
 */
package app.prefs;

public interface ObjectPref extends Pref {

    final class ObjectPrefHelper {
        public static boolean survivesLogout(ObjectPref objectPref) {
            return Pref.PrefHelper.survivesLogout(objectPref);
        }
    }
    Object getDefault();
    Class<?> getTypeClass();
}
