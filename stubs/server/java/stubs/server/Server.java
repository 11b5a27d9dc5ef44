// Stand-in for the app's backend on loopback: the socket server (one framed request per
// connection, answered with the same message id, or 99 for a server error) and, on the next port,
// the auth service. Tests start it in-process; Main runs it standalone. The public methods below
// other than start/close/lastSent are test-only calls: they stand in for what users do outside the app
// (paying, reading an email or an SMS) and no network path reaches them. The mails and SMS that it
// sends are kept and printed; lastSent hands the last one to the start command (stubs/run).
package stubs.server;

import com.google.protobuf.nano.MessageNano;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Server implements Closeable {
    /** The seed file beside the sources (relative to the project's root). */
    public static final Path SEED = Path.of("stubs/server/seed.json");
    /** The host name that DebugConfig names; the hosts file maps it to 127.0.0.1. */
    public static final String HOST = "api.backend.example";

    /** A mail or an SMS that the server sent: to whom, its text, and the link or code that it carries. */
    public record Message(String kind, String to, String text, String value) {
    }

    private final State state;
    private final ServerSocket socket;
    private final AuthService auth;
    private final Handlers handlers;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });

    private Server(ServerSocket socket, AuthService auth, State state) {
        this.state = state;
        this.socket = socket;
        this.auth = auth;
        this.handlers = new Handlers(state, auth);
        pool.execute(this::acceptLoop);
    }

    /** Starts on the given socket port (0: any free one) with the auth service on port + 1. */
    public static Server start(int port, Path seed) throws IOException {
        State state = new State(seed);
        for (int attempt = 0; ; attempt++) {
            ServerSocket socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            try {
                return new Server(socket, new AuthService(state, HOST, socket.getLocalPort() + 1), state);
            } catch (IOException e) {
                socket.close();
                if (port != 0 || attempt == 20) throw e;
            }
        }
    }

    public int port() {
        return socket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        auth.stop();
        socket.close();
        pool.shutdownNow();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (s) {
            s.setSoTimeout(20_000);
            DataInputStream in = new DataInputStream(s.getInputStream());
            int length = in.readInt();
            int id = in.readShort();
            byte[] body = new byte[length];
            in.readFully(body);
            int replyId = id;
            Msg reply;
            try {
                reply = handlers.handle(id, Msg.parse(body));
            } catch (Handlers.Refusal e) {
                replyId = 99;
                reply = new Msg().put(1, e.code).put(2, e.getMessage());
            } catch (Exception e) {
                replyId = 99;
                reply = new Msg().put(1, Handlers.GENERAL_ERROR).put(2, String.valueOf(e));
            }
            byte[] out = MessageNano.toByteArray(reply);
            DataOutputStream dout = new DataOutputStream(s.getOutputStream());
            dout.writeInt(out.length);
            dout.writeShort(replyId);
            dout.write(out);
            dout.flush();
        } catch (IOException ignored) {
            // the client went away; nothing to answer
        }
    }

    /** The last mail ("mail") or SMS ("sms") that the server sent, or null: what the user's mail app or phone shows. */
    public Message lastSent(String kind) {
        synchronized (state) {
            for (int i = state.sent.size() - 1; i >= 0; i--) if (state.sent.get(i).kind().equals(kind)) return state.sent.get(i);
            return null;
        }
    }

    // ---- test-only calls

    /** Pays a purchase's begun payment: SUCCESS, and the device's transmission is extended by the plan. */
    public void pay(long purchaseId) {
        state.settle(purchaseId, true);
    }

    /** Fails a purchase's begun payment. */
    public void failPayment(long purchaseId) {
        state.settle(purchaseId, false);
    }

    /** Forgets a device's last position, as for a device that has not reported one yet. */
    public void clearPosition(String deviceNumber) {
        synchronized (state) {
            state.devices.get(deviceNumber).position = null;
        }
    }

    /** The reset token of the last password reminder sent to this email (what the email would carry), or null. */
    public String resetToken(String email) {
        synchronized (state) {
            for (Map.Entry<String, State.Reset> e : state.resets.entrySet()) {
                if (e.getValue().email.equalsIgnoreCase(email)) return e.getKey();
            }
            return null;
        }
    }

    /** The SMS code sent for an autopay profile check (authConfirmId), or null. */
    public String smsCode(long authConfirmId) {
        synchronized (state) {
            State.SmsCode sms = state.smsCodes.get(authConfirmId);
            return sms == null ? null : sms.code;
        }
    }

    /** Lifetime in seconds of the access tokens issued from now on (0 issues already expired ones). */
    public void setAccessTokenLifetime(long seconds) {
        auth.accessSeconds = seconds;
    }

    /** Sets a device's subscription: when its transmission ends (0: never activated) and whether it is lifetime. */
    public void setSubscription(String deviceNumber, long endTime, boolean lifetime) {
        synchronized (state) {
            state.devices.get(deviceNumber).endTime = endTime;
            state.devices.get(deviceNumber).lifetime = lifetime;
        }
    }

    /** An account's accepted statements (their numbers), in the order it accepted them. */
    public List<Integer> statements(String email) {
        synchronized (state) {
            return new ArrayList<>(state.byEmail(email).statements);
        }
    }

    /** Takes back an account's acceptance of a statement, as when its terms have changed. */
    public void withdrawStatement(String email, int statement) {
        synchronized (state) {
            state.byEmail(email).statements.remove(statement);
        }
    }

    /** The e-toll operator completes a pending registration: the device's e-toll becomes registered. */
    public void registerEtoll(String deviceNumber) {
        synchronized (state) {
            State.Etoll etoll = state.devices.get(deviceNumber).etoll;
            if (etoll.status == 2) etoll.status = 3;
        }
    }

    /** Withdraws every coupon, as when no offer runs. */
    public void clearCoupons() {
        synchronized (state) {
            state.coupons.clear();
        }
    }
}
