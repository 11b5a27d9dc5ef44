package app.token;

/**
 * Single-method contract for an object that fetches a token; fetchToken returns nothing.
 */
public interface TokenFetcher {
    void fetchToken();
}
