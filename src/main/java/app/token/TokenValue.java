/*
 * Immutable holder for one token string, which is not null-checked.
 */
package app.token;

public final class TokenValue {
    private final String token;

    public TokenValue(String str) {
        this.token = str;
    }

    public final String getToken() {
        return this.token;
    }
}
