package app.prefs;

public interface StringPref extends Pref {

    /**
     * Delegates to the shared default, so string prefs are cleared on logout unless overridden.
     */
    final class StringPrefHelper {
        public static boolean survivesLogout(StringPref stringPref) {
            return Pref.PrefHelper.survivesLogout(stringPref);
        }
    }
    String getDefault();
}
