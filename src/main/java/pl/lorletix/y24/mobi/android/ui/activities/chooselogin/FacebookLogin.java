/*
 * Drives Facebook sign-in as one of the app's login providers and hands the outcome to the
 * caller's Callback. The constructor registers a FacebookLoginCallback with the global
 * LoginManager, wired to two function fields, using a lazily created CallbackManager. requestToken
 * starts the login screen. The caller must then forward the activity result through
 * onActivityResult, which stores the Callback before passing the result on, so the token or error
 * handlers have somewhere to report. Token reads, silent refresh and logout go straight to the
 * Facebook SDK.
 */
package pl.lorletix.y24.mobi.android.ui.activities.chooselogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import app.facebook.FacebookLoginCallback;
import app.glide.StringIds;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.Collection;

import pl.lorletix.y24.actions.login.AbstractLoginProvider;
import pl.lorletix.y24.actions.login.LoginType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class FacebookLogin extends AbstractLoginProvider {

    /**
     * Null until the first onActivityResult. Until then, both handlers below drop their result.
     */
    private Callback callback;
    /**
     * Created on first use. The constructor's registerCallback call already forces it, so in
     * practice it exists from construction onward.
     */
    private final Lazy callbackManager = LazyKt.lazy(CallbackManagerFactory.INSTANCE);
    /**
     * Error path: reports the generic login-failed string. If no Callback has been stored yet,
     * nothing is reported and null is returned instead of Unit.
     */
    private final Function0<Unit> onFbError  = new Function0<Unit>() {
        @Override
        public final Unit invoke() {
            Callback callback = FacebookLogin.this.callback;
            if (callback != null) {
                callback.onError(StringIds.LOGIN_FAILED);
                return Unit.INSTANCE;
            }
            return null;
        }
    }
    ;
    /**
     * Success path: forwards the token and the second string unchanged, tagged as a Facebook
     * login. It returns null instead of Unit when no Callback is stored.
     */
    private final Function2<String, String, Unit> onFacebookToken = new Function2<String, String, Unit>() {
        @Override
        public final Unit invoke(String token, String extra) {
            // A null token fails here with an exception before any Callback is reached.
            Intrinsics.checkNotNullParameter(token, "token");
            Callback callback = FacebookLogin.this.callback;
            if (callback != null) {
                callback.onSuccess(LoginType.FACEBOOK, token, extra);
                return Unit.INSTANCE;
            }
            return null;
        }
    }
    ;

    public FacebookLogin(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Field initializers run before this constructor body, so both handler functions are
        // already set when they are passed in. The registration goes to the process-wide
        // LoginManager, so each new instance registers again with its own callback manager.
        LoginManager.Companion.getInstance().registerCallback(getCallbackManager(), new FacebookLoginCallback(this.onFacebookToken, this.onFbError));
    }

    private final CallbackManager getCallbackManager()
    {
        return (CallbackManager)callbackManager.getValue();
    }

    @Override // pl.lorletix.y24.actions.login.AbstractLoginProvider
    public LoginType getAuthType() {
        return LoginType.FACEBOOK;
    }

    @Override // pl.lorletix.y24.actions.login.AbstractLoginProvider
    public Object getCurrentAccessToken(Continuation<? super String> continuation) {
        // Read synchronously from the SDK's cached token, so the continuation is never suspended.
        // It yields null when no one is logged in.
        AccessToken accessToken = AccessToken.Companion.getCurrentAccessToken();
        return accessToken != null ? accessToken.getToken() : null;
    }

    @Override // pl.lorletix.y24.actions.login.AbstractLoginProvider
    public void logOut() {
        // Clears the SDK's login state; the stored Callback is left as it is.
        LoginManager.Companion.getInstance().logOut();
    }

    @Override // pl.lorletix.y24.actions.login.AbstractLoginProvider
    public void onActivityResult(int requestCode, int resultCode, Intent data, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Must come before the forward below, because the SDK may call the success or error
        // handler during that call, and they read this field.
        this.callback = callback;
        getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    @Override // pl.lorletix.y24.actions.login.AbstractLoginProvider
    public void requestToken(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Only starts the login UI. The result comes back through the hosting activity's
        // onActivityResult, which must call this class's onActivityResult.
        LoginManager.Companion.getInstance().logInWithReadPermissions(activity, (Collection<String>)FacebookLoginCallback.Companion.getPermissions());
    }

    @Override // pl.lorletix.y24.actions.login.AbstractLoginProvider
    public void silentRequestToken(Function1<? super String, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "callback");
        // The refresh finishes asynchronously; the callback receives the new token string, or null
        // on failure.
        AccessToken.Companion.refreshCurrentAccessTokenAsync(new TokenRefreshCallback((Function1<? super String, Unit>)function1));
    }

    }
