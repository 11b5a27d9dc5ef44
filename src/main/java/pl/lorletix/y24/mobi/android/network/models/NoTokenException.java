/*
 * Checked exception whose message always reports that no access token could be obtained.
 */
package pl.lorletix.y24.mobi.android.network.models;

public final class NoTokenException extends Exception {
    public NoTokenException() {
        super("Cannot get accessToken");
    }
}
