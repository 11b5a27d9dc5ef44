/*
 * Adapts GoogleSignInOptions for two overridden hooks: c builds an x3.g_2 from the cast options
 * and the other arguments, and a returns a list taken from those options.
 */
package auth.proxy;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Collections;
import java.util.List;

import x3.g_2;

final class SignInClientBuilder extends a4.a_2.a_3 {
    @Override
    public final a4.a_2.f_2 c(Context context, Looper looper, c4.b_2 clientSettings, Object optionsObject, a4.f_2.b_2 connectionCallbacks, a4.f_2.c_2 connectionFailedListener) {
        GoogleSignInOptions signInOptions = (GoogleSignInOptions) optionsObject;
        return new g_2(context, looper, clientSettings, signInOptions, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final List a(Object optionsObject) {
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) optionsObject;
        // Null options give an empty list rather than a failure; otherwise the list comes from
        // t().
        return googleSignInOptions == null ? Collections.emptyList() : googleSignInOptions.t();
    }
}
