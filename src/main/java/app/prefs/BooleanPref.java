/*
 * Boolean setting contract; its helper forwards to Pref.PrefHelper, so survival defaults to false.
 */
package app.prefs;

public interface BooleanPref extends Pref {

    final class BooleanPrefHelper {
        public static boolean survivesLogout(BooleanPref booleanPref) {
            return Pref.PrefHelper.survivesLogout(booleanPref);
        }
    }
    boolean getDefault();
}
