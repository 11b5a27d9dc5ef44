// Stand-in for Google Sign-In (play-services-auth): a sign-in service that needs Google's servers; the account comes from the setting stub.google.account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String EXTRA_ACCOUNT = "stub.google.account";
    private static final int SIGN_IN_CANCELLED = 12501;
    private static Context appContext;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        appContext = context.getApplicationContext();
        return new GoogleSignInClient(appContext);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = prefs(context).getString("email", null);
        return email == null ? null : new GoogleSignInAccount(email);
    }

    /** The result intent holds the account chosen when the sign-in intent was made; none means the user cancelled. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
        if (email == null || email.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        // The account is stored only if getClient ran earlier in this process; the real library
        // always remembers the signed-in account.
        if (appContext != null) prefs(appContext).edit().putString("email", email).apply();
        return Tasks.forResult(new GoogleSignInAccount(email));
    }

    static Task<GoogleSignInAccount> silent(Context context) {
        GoogleSignInAccount account = getLastSignedInAccount(context);
        return account != null ? Tasks.forResult(account)
                : Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("stub.google.signin", Context.MODE_PRIVATE);
    }
}
