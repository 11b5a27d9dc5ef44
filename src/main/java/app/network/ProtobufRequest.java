package app.network;

import java.io.Serializable;

import kotlin.coroutines.Continuation;

import pl.lorletix.y24.mobi.android.network.models.NoTokenException;

import app.config.ServerConf;

import l7.e_2;

public abstract class ProtobufRequest implements Serializable {
    private int connectionTimeout;
    private int readTimeout;
    private boolean response = true;

    public abstract ServerConf getServerConf();

    public abstract Object createProtobufObject(Continuation<? super e_2> continuation) throws NoTokenException;

    public final int getConnectionTimeout() {
        return this.connectionTimeout;
    }

    public final int getReadTimeout() {
        return this.readTimeout;
    }

    public final boolean getResponse() {
        return this.response;
    }

    public final void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public final void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public final void setResponse(boolean response) {
        this.response = response;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProtobufRequest{");
        sb.append("communicationType=");
        sb.append(", readTimeout=");
        sb.append(this.readTimeout);
        sb.append(", connectionTimeout=");
        sb.append(this.connectionTimeout);
        sb.append(", response=");
        sb.append(this.response);
        sb.append(", serverConf=");
        ServerConf serverConf = getServerConf();
        String simpleName = serverConf.getClass().getSimpleName();
        sb.append(simpleName);
        sb.append('}');
        return sb.toString();
    }
}
