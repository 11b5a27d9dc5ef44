/*
 * Empty options type carrying no state, used as PROXY_API's options.
 */
package auth.proxy;

public final class ProxyOptions implements a4.a_2.d_2.c_2, a4.a_2.d_2 {
}
