// Stand-in for Google Sign-In (play-services-auth): a sign-in service that needs Google's servers.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    /** The account picker's choice is the setting stub.google.account at the time the intent is made. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra(GoogleSignIn.EXTRA_ACCOUNT, System.getProperty(GoogleSignIn.EXTRA_ACCOUNT));
    }

    public Task<Void> signOut() {
        GoogleSignIn.prefs(context).edit().clear().apply();
        return Tasks.forResult(null);
    }

    /**
     * No server is contacted: this succeeds only from the stored email, and otherwise fails with
     * SIGN_IN_REQUIRED, as the real call does.
     */
    public Task<GoogleSignInAccount> silentSignIn() {
        return GoogleSignIn.silent(context);
    }
}
