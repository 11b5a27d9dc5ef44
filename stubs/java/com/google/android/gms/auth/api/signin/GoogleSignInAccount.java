// Stand-in for Google Sign-In (play-services-auth): a sign-in service that needs Google's servers; the id token is "google:" + the email.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getId() {
        return Integer.toString(email.hashCode() & 0x7fffffff);
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return email.split("@")[0];
    }

    /**
     * Always non-null here; the real token exists only when requestIdToken was set.
     */
    public String getIdToken() {
        return "google:" + email;
    }
}
