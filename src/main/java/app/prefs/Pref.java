/*
 * Base setting contract: a storage key and a logout-survival flag, whose helper default is false.
 */
package app.prefs;

public interface Pref {
    String getPrefKey();
    boolean getSurvivesLogout();

    final class PrefHelper {
        public static boolean survivesLogout(Pref pref) {
            return false;
        }
    }
}
