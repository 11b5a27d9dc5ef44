package stubs.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.wire.ArticleRecord;
import app.wire.CaptionedEnvelope;
import app.wire.DetailedRecord;
import app.wire.Item;
import app.wire.KindedItem;
import app.wire.VersionedTags;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.nano.MessageNano;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ServerTest {
    private Server server;

    @Before
    public void start() throws Exception {
        server = Server.start(0, Server.SEED);
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    private byte[] reply;

    /** Sends one framed request as the app does; returns the reply's message id and keeps its body. */
    private int call(int id, MessageNano request) throws Exception {
        try (Socket s = new Socket("127.0.0.1", server.port())) {
            byte[] body = MessageNano.toByteArray(request);
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            out.writeInt(body.length);
            out.writeShort(id);
            out.write(body);
            out.flush();
            DataInputStream in = new DataInputStream(s.getInputStream());
            reply = new byte[in.readInt()];
            int replyId = in.readShort();
            in.readFully(reply);
            return replyId;
        }
    }

    private String login(String email, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + (server.port() + 1) + "/auth/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"login\":\"" + email + "\",\"password\":\"" + password + "\",\"authType\":1}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        JsonObject json = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        return json.get("accessToken").getAsString();
    }

    private static CaptionedEnvelope startApp(String token) {
        CaptionedEnvelope request = new CaptionedEnvelope().setCaption("{}");
        request.body = new Item().setName(token).setCount(1).setNote("pl");
        return request;
    }

    @Test
    public void registeredAccountLogsInAndStartsTheApp() throws Exception {
        ArticleRecord registration = new ArticleRecord().setTitle("ola@example.com").setAuthor("haslo123").setUrl("Ola").setSummary("{}");
        registration.detail = new Item().setCount(1).setNote("pl");
        registration.codes = new int[] {33, 36};
        assertEquals(1, call(1, registration));
        VersionedTags registered = VersionedTags.parseFrom(reply);
        assertEquals(1, registered.getMode());

        assertEquals(8, call(8, startApp(login("ola@example.com", "haslo123"))));
        DetailedRecord profile = DetailedRecord.parseFrom(reply);
        assertEquals(registered.getVersion(), profile.getSequence());
        assertArrayEquals(new int[] {33, 36}, profile.codes);
        assertEquals(0, profile.records.length);

        assertEquals(1, call(1, registration));
        assertEquals(5, VersionedTags.parseFrom(reply).getMode());
    }

    @Test
    public void missingAndExpiredTokensAreAnsweredWithServerErrors() throws Exception {
        assertEquals(99, call(8, startApp("")));
        assertEquals(4, KindedItem.parseFrom(reply).getKind());

        server.setAccessTokenLifetime(0);
        assertEquals(99, call(8, startApp(login("jan@example.com", "secret12"))));
        KindedItem error = KindedItem.parseFrom(reply);
        assertEquals(3, error.getKind());
        assertTrue(error.getName().contains("expired"));
    }
}
