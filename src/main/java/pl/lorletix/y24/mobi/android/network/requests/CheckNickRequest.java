/*
 * Builds the request that checks whether a nick is usable. The constructor stores a non-null nick.
 * createProtobufObject puts it into a Note's text field, beside the shared base header from
 * HeaderProvider in meta.
 */
package pl.lorletix.y24.mobi.android.network.requests;

import app.network.ProtobufRequest;

import app.network.serverconf.DebugConfig;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import com.google.protobuf.nano.MessageNano;

import pl.lorletix.y24.mobi.android.network.models.HeaderProvider;

import app.wire.Note;

public final class CheckNickRequest extends ProtobufRequest {
    private final String nick;
    /**
     * Created per request instance and returned unchanged by getServerConf.
     */
    private final DebugConfig serverConf = new DebugConfig();

    @Override
    public DebugConfig getServerConf() {
        return this.serverConf;
    }

    public final String getNick() {
        return this.nick;
    }

    public CheckNickRequest(String nick) {
        super();
        Intrinsics.checkNotNullParameter(nick, "nick");
        this.nick = nick;
    }

    /**
     * Returns the finished Note at once without using the continuation, so it never suspends. The
     * header is fetched from HeaderProvider on each call, not cached here.
     */
    @Override
    public Object createProtobufObject(Continuation<? super MessageNano> continuation) {
        Note protoCheckNickRequest = new Note();
        protoCheckNickRequest.meta = HeaderProvider.INSTANCE.getBaseHeader();
        protoCheckNickRequest.setText(this.nick);
        return protoCheckNickRequest;
    }
}
