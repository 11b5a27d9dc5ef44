/*
 * Wraps a shared time-sync session. connect starts it only when it is not yet connected, passing
 * the app context and a fixed server list. getServerTime returns the session's time, or the device
 * clock while the session has none.
 */
package app.ui;

import java.util.List;

import kotlin.collections.CollectionsKt;
import ntp.ServerInfo;
import pl.lorletix.y24.mobi.android.App;
import timesync.ServerSession;

public final class ServerConfig {
    public static final ServerConfig instance = new ServerConfig();
    /**
     * A default-constructed ServerInfo first, followed by one explicitly configured host.
     */
    private static final List<ServerInfo> servers = CollectionsKt.listOf(new ServerInfo[]{new ServerInfo(), new ServerInfo("CBK-PAN", 10, "vega.cbk.poznan.pl")});

    private ServerConfig() {
    }

    public final long getServerTime() {
        Long serverTime = ServerSession.INSTANCE.getServerTime();
        return serverTime != null ? serverTime.longValue() : System.currentTimeMillis();
    }

    public final void connect() {
        ServerSession serverSession = ServerSession.INSTANCE;
        if (!serverSession.isConnected()) {
            serverSession.connect(App.info.getContext(), servers);
        }
    }
}
