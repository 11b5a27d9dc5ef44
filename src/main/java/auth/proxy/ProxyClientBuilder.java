/*
 * Overrides c to cast the options argument to ProxyOptions and hand it, with the other arguments,
 * to a new n4.b_2; any other type fails the cast.
 */
package auth.proxy;

import android.content.Context;
import android.os.Looper;

final class ProxyClientBuilder extends a4.a_2.a_3 {
    @Override
    public final a4.a_2.f_2 c(Context context, Looper looper, c4.b_2 clientSettings, Object optionsObject, a4.f_2.b_2 connectionCallbacks, a4.f_2.c_2 connectionFailedListener) {
        ProxyOptions proxyOptions = (ProxyOptions) optionsObject;
        return new n4.b_2(context, looper, clientSettings, proxyOptions, connectionCallbacks, connectionFailedListener);
    }
}
