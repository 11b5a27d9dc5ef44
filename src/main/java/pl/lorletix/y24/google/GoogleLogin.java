package pl.lorletix.y24.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import ga.w_2;

import ja.d_2;

import pl.lorletix.y24.actions.login.AbstractLoginProvider;
import pl.lorletix.y24.actions.login.LoginType;
import pl.lorletix.y24.mobi.android.R;
import pl.lorletix.y24.mobi.android.util.KotlinExtensionsKt;

import qa.l_2;

import crash.reporting.Analytics;

import utils.Logger;

import w3.c_2;

import y4.h_2;

@Keep
public final class GoogleLogin extends AbstractLoginProvider {

    /**
     * Must equal the literal 6166 checked in onActivityResult, or sign-in results will be ignored.
     */
    public static final int GOOGLE_REQUEST_CODE = 6166;
    public static final Companion Companion = new Companion();

    /**
     * Created lazily and only once Play services report available; it stays null until then.
     */
    private com.google.android.gms.auth.api.signin.b_2 googleSignInClient;

    public GoogleLogin(Context context) {
        super(context);
    }

    /**
     * Returns the cached client, or creates it when the availability check returns 0. Otherwise it
     * shows a toast and returns null, so every caller must handle null.
     */
    private com.google.android.gms.auth.api.signin.b_2 getGoogleSignInClient() {
        GoogleSignInOptions gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.t).b().d(getContext().getString(R.string.google_server_client_id)).a();
        com.google.android.gms.auth.api.signin.b_2 googleSignInClient = this.googleSignInClient;
        if (googleSignInClient != null) {
            return googleSignInClient;
        }
        // A failed check caches nothing, so the next call checks again and shows the toast again.
        int googlePlayServicesAvailabilityCheckCode = com.google.android.gms.common.a_2.q().i(getContext());
        if (googlePlayServicesAvailabilityCheckCode == 0) {
            com.google.android.gms.auth.api.signin.b_2 client = com.google.android.gms.auth.api.signin.a_2.a(getContext(), gso);
            this.googleSignInClient = client;
            return client;
        }
        Logger.INSTANCE.debug("Google api availablity status code: " + googlePlayServicesAvailabilityCheckCode);
        KotlinExtensionsKt.showToastResource(getContext(), R.string.google_play_services_required);
        return null;
    }

    /**
     * A null intent gives a null account rather than an exception. A failed sign-in throws the
     * a4.b_2 carried by the result.
     */
    private GoogleSignInAccount getSignedInAccountFromIntent(Intent intent) throws a4.b_2 {
        if (intent != null) {
            return (GoogleSignInAccount) com.google.android.gms.auth.api.signin.a_2.c(intent).n(a4.b_2.class);
        }
        return null;
    }

    @Override
    public LoginType getAuthType() {
        return LoginType.GOOGLE_SIGN_IN;
    }

    @Override
    public Object getCurrentAccessToken(d_2<? super String> continuation) {
        GoogleSignInAccount googleSignInAccount = com.google.android.gms.auth.api.signin.a_2.b(getContext());
        return googleSignInAccount == null ? null : googleSignInAccount.y();
    }

    @Override
    public void logOut() {
        // When no client can be created, nothing is signed out and only the toast appears.
        com.google.android.gms.auth.api.signin.b_2 googleSignInClient = getGoogleSignInClient();
        if (googleSignInClient != null) {
            googleSignInClient.s();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, AbstractLoginProvider.Callback callback) {
        // Results for other request codes belong to other flows and are left untouched.
        if (requestCode != 6166) {
            return;
        }
        try {
            GoogleSignInAccount account = getSignedInAccountFromIntent(data);
            Logger.INSTANCE.debug("Google account: " + ((Object) (account == null ? null : account.x())) + ' ' + ((Object) (account == null ? null : account.t())) + ' ' + ((Object) (account == null ? null : account.J())));
            // A null account still reaches onSuccess, with both values null.
            callback.onSuccess(getAuthType(), account == null ? null : account.y(), account != null ? account.t() : null);
        } catch (a4.b_2 e) {
            e.printStackTrace();
            Logger.INSTANCE.debug("Google account: error code " + c_2.a(e.a()));
            // 12501: the user cancelled the sign-in
            if (e.a() == 12501) {
                // On cancel neither onSuccess nor onError is called.
                return;
            }
            int messageRes;
            // A network failure keeps the current session. Every other code signs out before
            // reporting, and code 10 is also sent to analytics.
            if (e.a() == 7) {
                messageRes = R.string.network_error;
            } else {
                if (e.a() == 10) {
                    Analytics.INSTANCE.log("Google sign in -  DEVELOPER_ERROR");
                }
                logOut();
                messageRes = R.string.google_login_error;
            }
            callback.onError(messageRes);
        }
    }

    @Override
    public void requestToken(Activity activity) {
        com.google.android.gms.auth.api.signin.b_2 googleSignInClient = getGoogleSignInClient();
        activity.startActivityForResult(googleSignInClient == null ? null : googleSignInClient.r(), GOOGLE_REQUEST_CODE);
    }

    @Override
    public void silentRequestToken(final l_2<? super String, w_2> callback) {
        h_2<GoogleSignInAccount> task;
        h_2<GoogleSignInAccount> listenedTask;
        com.google.android.gms.auth.api.signin.b_2 googleSignInClient = getGoogleSignInClient();
        if (googleSignInClient != null && (task = googleSignInClient.t()) != null) {
            listenedTask = task.c(completedTask -> {
                if (!completedTask.q()) {
                    callback.invoke(null);
                    return;
                }
                try {
                    GoogleSignInAccount account = (GoogleSignInAccount) completedTask.n(a4.b_2.class);
                    String accessToken = account == null ? null : account.y();
                    callback.invoke(accessToken);
                } catch (a4.b_2 e) {
                    e.printStackTrace();
                    Logger.INSTANCE.error("Google silent signIn error " + c_2.a(e.a()));
                    callback.invoke(null);
                }
            });
        } else {
            listenedTask = null;
        }
        // This is reached when no listener was attached, so the callback would otherwise never
        // run.
        if (listenedTask == null) {
            callback.invoke(null);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
