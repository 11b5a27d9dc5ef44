/*
 * Signs the user in with Google and hands the result on as an ID token plus email through the
 * login-provider callbacks. requestToken launches the interactive sign-in activity under
 * GOOGLE_REQUEST_CODE, and the hosting activity must forward its result to onActivityResult;
 * silentRequestToken attempts the same without UI. Every client use goes through
 * getGoogleSignInClient, which caches one GoogleSignInClient per instance once Google Play
 * services report as available and otherwise shows a toast and yields null, so each caller checks
 * for null. getCurrentAccessToken reads the last signed-in account directly, without a client.
 */
package pl.lorletix.y24.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import pl.lorletix.y24.actions.login.AbstractLoginProvider;
import pl.lorletix.y24.actions.login.LoginType;
import pl.lorletix.y24.mobi.android.R;
import pl.lorletix.y24.mobi.android.util.KotlinExtensionsKt;

import kotlin.jvm.functions.Function1;

import crash.reporting.Analytics;

import app.ui.DefaultLogger;


@Keep
public final class GoogleLogin extends AbstractLoginProvider {

    /**
     * Request code passed to startActivityForResult; onActivityResult compares against the same
     * number and returns early for every other code.
     */
    public static final int GOOGLE_REQUEST_CODE = 6166;
    public static final Companion Companion = new Companion();

    /**
     * Created lazily by getGoogleSignInClient and reused afterwards; stays null while Play
     * services are unavailable.
     */
    private GoogleSignInClient googleSignInClient;

    public GoogleLogin(Context context) {
        super(context);
    }

    private GoogleSignInClient getGoogleSignInClient() {
        // The options ask for the email and for an ID token issued for the server client id held
        // in resources; that token is what onSuccess and the silent callback receive.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestIdToken(getContext().getString(R.string.google_server_client_id)).build();
        GoogleSignInClient googleSignInClient = this.googleSignInClient;
        if (googleSignInClient != null) {
            return googleSignInClient;
        }
        // A result of 0 is ConnectionResult.SUCCESS. Any other code is logged, a toast is shown
        // and null is returned without caching, so the next call checks availability again.
        int googlePlayServicesAvailabilityCheckCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
        if (googlePlayServicesAvailabilityCheckCode == 0) {
            GoogleSignInClient client = GoogleSignIn.getClient(getContext(), gso);
            this.googleSignInClient = client;
            return client;
        }
        DefaultLogger.instance.debug("Google api availablity status code: " + googlePlayServicesAvailabilityCheckCode);
        KotlinExtensionsKt.showToastResource(getContext(), R.string.google_play_services_required);
        return null;
    }

    /**
     * A null intent gives a null account rather than an exception. A failed sign-in throws the
     * ApiException carried by the result.
     */
    private GoogleSignInAccount getSignedInAccountFromIntent(Intent intent) throws ApiException {
        if (intent != null) {
            return (GoogleSignInAccount) GoogleSignIn.getSignedInAccountFromIntent(intent).getResult(ApiException.class);
        }
        return null;
    }

    @Override
    public LoginType getAuthType() {
        return LoginType.GOOGLE_SIGN_IN;
    }

    @Override
    public Object getCurrentAccessToken(Continuation<? super String> continuation) {
        // Reads the last signed-in account synchronously and returns at once without using the
        // continuation; null when nobody is signed in.
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(getContext());
        return googleSignInAccount == null ? null : googleSignInAccount.getIdToken();
    }

    @Override
    public void logOut() {
        GoogleSignInClient googleSignInClient = getGoogleSignInClient();
        if (googleSignInClient != null) {
            googleSignInClient.signOut();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, AbstractLoginProvider.Callback callback) {
        // Results under any other request code return without invoking the callback.
        if (requestCode != 6166) {
            return;
        }
        try {
            GoogleSignInAccount account = getSignedInAccountFromIntent(data);
            DefaultLogger.instance.debug("Google account: " + (account == null ? null : account.getId()) + ' ' + (account == null ? null : account.getEmail()) + ' ' + (account == null ? null : account.getDisplayName()));
            // A null intent still reaches onSuccess, with both token and email null.
            callback.onSuccess(getAuthType(), account == null ? null : account.getIdToken(), account != null ? account.getEmail() : null);
        } catch (ApiException e) {
            e.printStackTrace();
            DefaultLogger.instance.debug("Google account: error code " + CommonStatusCodes.getStatusCodeString(e.getStatusCode()));
            // 12501: the user cancelled the sign-in
            if (e.getStatusCode() == 12501) {
                // A cancelled sign-in ends here, so the callback gets neither onSuccess nor
                // onError.
                return;
            }
            int messageRes;
            // Status 7 maps to the network-error message; every other status signs the client out
            // before showing the generic Google login error, and status 10 is also logged to
            // analytics.
            if (e.getStatusCode() == 7) {
                messageRes = R.string.network_error;
            } else {
                if (e.getStatusCode() == 10) {
                    Analytics.instance.log("Google sign in -  DEVELOPER_ERROR");
                }
                logOut();
                messageRes = R.string.google_login_error;
            }
            callback.onError(messageRes);
        }
    }

    @Override
    public void requestToken(Activity activity) {
        GoogleSignInClient googleSignInClient = getGoogleSignInClient();
        // The chosen account comes back through onActivityResult under GOOGLE_REQUEST_CODE.
        activity.startActivityForResult(googleSignInClient == null ? null : googleSignInClient.getSignInIntent(), GOOGLE_REQUEST_CODE);
    }

    @Override
    public void silentRequestToken(final Function1<? super String, Unit> callback) {
        Task<GoogleSignInAccount> task;
        Task<GoogleSignInAccount> listenedTask;
        GoogleSignInClient googleSignInClient = getGoogleSignInClient();
        // The callback runs exactly once: asynchronously from the completion listener when a
        // silent sign-in task exists, otherwise immediately with null below.
        if (googleSignInClient != null && (task = googleSignInClient.silentSignIn()) != null) {
            listenedTask = task.addOnCompleteListener(completedTask -> {
                // A failed task is reported as null; on success the account's ID token is passed
                // on, or null if the account itself is null.
                if (!completedTask.isSuccessful()) {
                    callback.invoke(null);
                    return;
                }
                try {
                    GoogleSignInAccount account = (GoogleSignInAccount) completedTask.getResult(ApiException.class);
                    String accessToken = account == null ? null : account.getIdToken();
                    callback.invoke(accessToken);
                } catch (ApiException e) {
                    e.printStackTrace();
                    DefaultLogger.instance.error("Google silent signIn error " + CommonStatusCodes.getStatusCodeString(e.getStatusCode()));
                    callback.invoke(null);
                }
            });
        } else {
            listenedTask = null;
        }
        if (listenedTask == null) {
            callback.invoke(null);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
