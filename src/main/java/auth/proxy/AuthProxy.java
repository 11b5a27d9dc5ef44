/*
 * Publishes PROXY_API, built from a static key and a ProxyClientBuilder, plus an n4.e_2 instance.
 */
package auth.proxy;

public final class AuthProxy {
    private static final a4.a_2.g_2<n4.b_2> clientKey = new a4.a_2.g_2<>();

    private static final a4.a_2.a_3<n4.b_2, ProxyOptions> clientBuilder = new ProxyClientBuilder();
    /**
     * Must stay below both fields it reads, since static initializers run in textual order.
     */
    public static final a4.a_2<ProxyOptions> PROXY_API = new a4.a_2<>("Auth.PROXY_API", AuthProxy.clientBuilder, AuthProxy.clientKey);
    public static final v3.a_2 proxyImpl = new n4.e_2();
}
