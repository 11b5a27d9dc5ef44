/*
 * Resets material's snackbar manager by reflection; call it first in tests that read messages.
 */
package testing

/**
 * Robolectric drops the main looper's queue between tests, so a snackbar that an earlier test left
 * showing never times out and stays material's current one: the next test's messages would wait
 * behind its dismissal. Each test that reads messages starts with a fresh snackbar manager.
 */
fun forgetEarlierSnackbars() {
    // With the static field null, the next getInstance builds a new manager.
    Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
        .apply { isAccessible = true }.set(null, null)
}
