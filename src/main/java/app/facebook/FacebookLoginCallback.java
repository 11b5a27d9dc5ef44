/*
 * Handles the outcome of a Facebook login and reports it through two callbacks. On success, the
 * class first checks that the current access token was granted every entry of Permissions. If so,
 * it sends an asynchronous Graph "me" request for the email field. The reply is handled in
 * handleMeResponse, which passes the login token and the email (or null) to onLogin. A failed
 * permission check, a cancel (which also logs out) and an SDK error each end in onError instead.
 */
package app.facebook;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import app.glide.Flags;
import app.reflect.BooleanUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public static final Companion Companion = new Companion(null);
    /**
     * Required permissions, compared against the granted set in onSuccess and exposed through
     * permissions() and Companion so callers can request the same list when starting the login.
     */
    private static final List<String> Permissions = CollectionsKt.listOf(new String[]{"public_profile", "email"});
    private final Function2<String, String, Unit> onLogin;
    private final Function0<Unit> onError;

    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final List<String> getPermissions() {
            return FacebookLoginCallback.permissions();
        }
    }

    /**
     * Both callbacks must be non-null. The wildcard-typed onLogin is stored as Function2<String,
     * String, Unit> and is only ever invoked with a token and a possibly null email.
     */
    public FacebookLoginCallback(Function2<? super String, ? super String, Unit> onLogin, Function0<Unit> onError) {
        Intrinsics.checkNotNullParameter(onLogin, "onLogin");
        Intrinsics.checkNotNullParameter(onError, "onError");
        this.onLogin = (Function2<String, String, Unit>) onLogin;
        this.onError = onError;
    }

    public static final List permissions() {
        return Permissions;
    }

    /**
     * Runs when the "me" request completes. The token comes from the LoginResult captured in
     * onSuccess, not from the current token. The email is read only when the JSON object exists
     * and has an "email" key; otherwise onLogin receives null for it.
     */
    private static final void handleMeResponse(FacebookLoginCallback facebookLoginCallback, LoginResult loginResult, JSONObject json, GraphResponse graphResponse) {
        try {
            String email;
            Intrinsics.checkNotNullParameter(facebookLoginCallback, "this$0");
            Intrinsics.checkNotNullParameter(loginResult, "$result");
            boolean hasEmail = json != null && json.has("email");
            Function2<String, String, Unit> onLogin = facebookLoginCallback.onLogin;
            String token = loginResult.getAccessToken().getToken();
            if (hasEmail) {
                email = json.getString("email");
            } else {
                email = null;
            }
            onLogin.invoke(token, email);
        } catch (Throwable thrown) {
            // Any failure, for example a JSONException from getString, propagates unwrapped
            // instead of being turned into onError.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        Boolean bool;
        Set<String> permissions;
        Intrinsics.checkNotNullParameter(loginResult, "result");
        AccessToken currentAccessToken = AccessToken.Companion.getCurrentAccessToken();
        // bool stays null when there is no current token or it has no permission set. It becomes
        // false when one of the required permissions was declined.
        if (currentAccessToken != null && (permissions = currentAccessToken.getPermissions()) != null) {
            bool = permissions.containsAll(Permissions);
        } else {
            bool = null;
        }
        // Only a passing check reaches the Graph request. Every other case falls through to
        // onError below.
        if (BooleanUtils.isTrue(bool)) {
            // executeAsync returns at once, so onSuccess finishes before the response arrives.
            // onLogin is called later from the request callback.
            GraphRequest newMeRequest = GraphRequest.Companion.newMeRequest(loginResult.getAccessToken(), (object, response) -> handleMeResponse(this, loginResult, object, response));
            Bundle bundle = new Bundle();
            // Asks the Graph API for the email field.
            bundle.putString("fields", "email");
            newMeRequest.setParameters(bundle);
            newMeRequest.executeAsync();
            return;
        }
        this.onError.invoke();
    }

    @Override
    public void onCancel() {
        // Clears the SDK's login state before reporting the failure to the caller.
        LoginManager.Companion.getInstance().logOut();
        this.onError.invoke();
    }

    @Override
    public void onError(FacebookException facebookException) {
        Intrinsics.checkNotNullParameter(facebookException, "error");
        // The stack trace is printed only while the flag is enabled; onError runs either way.
        if (Flags.INSTANCE.isEnabled()) {
            facebookException.printStackTrace();
        }
        this.onError.invoke();
    }

    /**
     * Throws its argument as an unchecked type inferred by the caller, so checked exceptions
     * escape without being declared. The RuntimeException return type only lets call sites write
     * "throw rethrow(...)"; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
