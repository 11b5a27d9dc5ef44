/*
 * Long setting contract; its helper forwards to Pref.PrefHelper, so survival defaults to false.
 */
package app.prefs;

public interface LongPref extends Pref {

    final class LongPrefHelper {
        public static boolean survivesLogout(LongPref longPref) {
            return Pref.PrefHelper.survivesLogout(longPref);
        }
    }
    long getDefault();
}
