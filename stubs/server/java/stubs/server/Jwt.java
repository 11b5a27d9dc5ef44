// Stand-in for the app's auth service: signs and checks the JWT access and refresh tokens
// (HMAC-SHA256 with a key of its own).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Jwt {
    static final class Invalid extends Exception {
        final boolean expired;

        Invalid(String message, boolean expired) {
            super(message);
            this.expired = expired;
        }
    }

    private static final Base64.Encoder ENC = Base64.getUrlEncoder().withoutPadding();
    private final byte[] key;

    Jwt(String key) {
        this.key = key.getBytes(StandardCharsets.UTF_8);
    }

    String sign(JsonObject claims) {
        String head = ENC.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = head + "." + ENC.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return body + "." + ENC.encodeToString(mac(body));
    }

    /** The claims of a token this service signed, of the given kind ("access" or "refresh"), not expired. */
    JsonObject verify(String token, String kind, long nowMillis) throws Invalid {
        String[] parts = token.split("\\.");
        if (parts.length != 3) throw new Invalid("malformed token", false);
        byte[] sig;
        JsonObject claims;
        try {
            sig = Base64.getUrlDecoder().decode(parts[2]);
            claims = new Gson().fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8), JsonObject.class);
        } catch (RuntimeException e) {
            throw new Invalid("malformed token", false);
        }
        if (!MessageDigest.isEqual(sig, mac(parts[0] + "." + parts[1]))) throw new Invalid("bad signature", false);
        if (claims == null || !claims.has("typ") || !kind.equals(claims.get("typ").getAsString())) throw new Invalid("wrong token kind", false);
        if (claims.get("exp").getAsLong() * 1000 <= nowMillis) throw new Invalid("token expired", true);
        return claims;
    }

    private byte[] mac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
