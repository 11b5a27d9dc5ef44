/*
 * Overrides c to cast the untyped options argument to AuthApi.ClientOptions and pass it, with the
 * other arguments unchanged, to a new o4.e_2.
 */
package auth.proxy;

import android.content.Context;
import android.os.Looper;

final class ApiClientBuilder extends a4.a_2.a_3 {
    @Override
    public final a4.a_2.f_2 c(Context context, Looper looper, c4.b_2 clientSettings, Object optionsObject, a4.f_2.b_2 connectionCallbacks, a4.f_2.c_2 connectionFailedListener) {
        AuthApi.ClientOptions clientOptions = (AuthApi.ClientOptions) optionsObject;
        return new o4.e_2(context, looper, clientSettings, clientOptions, connectionCallbacks, connectionFailedListener);
    }
}
