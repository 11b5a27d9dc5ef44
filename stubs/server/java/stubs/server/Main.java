// Runs the stand-in backend (stubs.server.Server) standalone, on -Dserver.port (default 22321,
// DebugConfig's port; auth on the next port) with -Dserver.seed (default stubs/server/seed.json).
package stubs.server;

import java.nio.file.Path;

public final class Main {
    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("server.port", 22321);
        Server server = Server.start(port, Path.of(System.getProperty("server.seed", Server.SEED.toString())));
        System.out.println("stand-in backend on 127.0.0.1:" + server.port() + ", auth on port " + (server.port() + 1));
        Thread.currentThread().join();
    }
}
