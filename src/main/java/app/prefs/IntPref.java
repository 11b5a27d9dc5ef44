/*
 * Int setting contract; its helper forwards to Pref.PrefHelper, so survival defaults to false.
 */
package app.prefs;

public interface IntPref extends Pref {

    final class IntPrefHelper {
        public static boolean survivesLogout(IntPref intPref) {
            return Pref.PrefHelper.survivesLogout(intPref);
        }
    }
    int getDefault();
}
