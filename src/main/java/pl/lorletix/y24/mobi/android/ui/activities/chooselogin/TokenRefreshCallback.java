/*
 * Adapts the Facebook SDK's access-token refresh listener to a single function that takes the
 * resulting token string, or null when the refresh fails or yields no token.
 */
package pl.lorletix.y24.mobi.android.ui.activities.chooselogin;

import com.facebook.AccessToken;
import com.facebook.FacebookException;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class TokenRefreshCallback implements AccessToken.AccessTokenRefreshCallback {
    /**
     * Always called exactly once per SDK notification, with null on either failure path.
     */
    final Function1<String, Unit> callback;

    TokenRefreshCallback(Function1<? super String, Unit> callback) {
        this.callback = (Function1<String, Unit>) callback;
    }


    @Override
    public void OnTokenRefreshFailed(FacebookException e) {
        // The exception is discarded; callers can only see that no token came back.
        callback.invoke(null);
    }

    @Override
    public void OnTokenRefreshed(AccessToken token) {
        callback.invoke(token != null ? token.getToken() : null);
    }



}
