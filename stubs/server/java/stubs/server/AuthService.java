// Stand-in for the app's auth service (HTTPS on the socket port + 1, with the stand-in certificate in
// stubs/server/tls.p12, which runs and tests trust):
// login, refresh and social login issuing JWTs; also the read-only pages the backend's replies link
// to (payment status, shared location). It never takes a payment.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import stubs.server.State.Account;

final class AuthService {
    static final long REFRESH_SECONDS = 30 * 86_400L;

    private final State state;
    private final Jwt jwt = new Jwt("stand-in backend key");
    private final HttpServer http;
    private final String host;
    volatile long accessSeconds = 3600;

    AuthService(State state, String host, int port) throws IOException {
        this.state = state;
        this.host = host;
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http = https;
        http.createContext("/", this::serve);
        http.start();
    }

    /** The TLS context of the stand-in certificate (host api.backend.example and localhost). */
    private static SSLContext tls() throws IOException {
        char[] password = "stand-in".toCharArray();
        try (FileInputStream in = new FileInputStream("stubs/server/tls.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    int port() {
        return http.getAddress().getPort();
    }

    String baseUrl() {
        return "https://" + host + ":" + port();
    }

    void stop() {
        http.stop(0);
    }

    /** The account of a header's access token, or the refusal the backend answers with. */
    Account account(String token) throws Handlers.Refusal {
        try {
            Account a = state.accounts.get(jwt.verify(token, "access", System.currentTimeMillis()).get("sub").getAsLong());
            if (a == null) throw new Jwt.Invalid("no such account", false);
            return a;
        } catch (Jwt.Invalid e) {
            throw new Handlers.Refusal(e.expired ? Handlers.TOKEN_EXPIRED : Handlers.INCORRECT_TOKEN, e.getMessage());
        }
    }

    private String token(Account a, String kind, long seconds) {
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", a.activationId);
        claims.addProperty("login", a.email);
        claims.addProperty("name", a.nick);
        claims.addProperty("typ", kind);
        claims.addProperty("exp", System.currentTimeMillis() / 1000 + seconds);
        return jwt.sign(claims);
    }

    private JsonObject tokens(Account a, boolean withRefresh) {
        JsonObject out = new JsonObject();
        out.addProperty("accessToken", token(a, "access", accessSeconds));
        if (withRefresh) out.addProperty("refreshToken", token(a, "refresh", REFRESH_SECONDS));
        out.addProperty("expires", accessSeconds);
        return out;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 404;
        String body = "{\"error\":\"not found\"}", type = "application/json; charset=utf-8";
        try {
            synchronized (state) {
                if (path.startsWith("/auth/") && ex.getRequestMethod().equals("POST")) {
                    JsonObject in = new Gson().fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
                    JsonObject out = auth(path.substring(6), in == null ? new JsonObject() : in);
                    status = out.has("error") ? out.remove("status").getAsInt() : 200;
                    body = out.toString();
                } else if (path.startsWith("/pay/") && state.purchases.containsKey(parseLong(path.substring(5)))) {
                    State.Purchase p = state.purchases.get(parseLong(path.substring(5)));
                    State.Payment pay = state.devices.get(p.device).payment;
                    status = 200;
                    type = "text/html; charset=utf-8";
                    body = "<html><body><p>Purchase " + p.id + ": plan " + p.plan.id + ", " + p.plan.price / 100.0 + " PLN</p><p>"
                            + (pay == null || pay.purchaseId != p.id ? "not begun" : pay.details) + "</p></body></html>";
                } else if (path.startsWith("/share/") && state.shares.containsKey(path.substring(7))) {
                    State.Share s = state.shares.get(path.substring(7));
                    status = 200;
                    body = "{\"lat\":" + s.lat + ",\"lng\":" + s.lng + ",\"time\":" + s.time + "}";
                }
            }
        } catch (RuntimeException e) {
            status = 400;
            body = "{\"error\":\"bad request\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject error(int status, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error", message);
        out.addProperty("status", status);
        return out;
    }

    private JsonObject auth(String endpoint, JsonObject in) {
        switch (endpoint) {
            case "login": {
                Account a = state.byEmail(str(in, "login"));
                if (a == null || a.password == null || !a.password.equals(str(in, "password"))) return error(401, "wrong login or password");
                return tokens(a, true);
            }
            case "refresh": {
                try {
                    long id = jwt.verify(str(in, "refreshToken"), "refresh", System.currentTimeMillis()).get("sub").getAsLong();
                    Account a = state.accounts.get(id);
                    return a == null ? error(401, "no such account") : tokens(a, false);
                } catch (Jwt.Invalid e) {
                    return error(401, e.getMessage());
                }
            }
            case "social": {
                int type = in.has("authType") ? in.get("authType").getAsInt() : 0;
                if (type <= 1 || str(in, "token").isEmpty()) return error(401, "token rejected");
                Account a = state.bySocial(type, str(in, "token"));
                return a == null ? error(404, "no account for this token") : tokens(a, true);
            }
            default:
                return error(404, "not found");
        }
    }

    private static String str(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : "";
    }
}
