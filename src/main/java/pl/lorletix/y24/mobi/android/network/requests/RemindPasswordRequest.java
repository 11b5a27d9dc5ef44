/*
 * Builds the request that asks for a password reminder for an email address. It uses the same Note
 * shape as CheckNickRequest: the shared base header from HeaderProvider goes in meta and the
 * address goes in text.
 */
package pl.lorletix.y24.mobi.android.network.requests;

import app.network.ProtobufRequest;

import app.network.serverconf.DebugConfig;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import com.google.protobuf.nano.MessageNano;

import pl.lorletix.y24.mobi.android.network.models.HeaderProvider;

import app.wire.Note;

public final class RemindPasswordRequest extends ProtobufRequest {
    private final String email;
    /**
     * A separate DebugConfig per request, exposed through getServerConf.
     */
    private final DebugConfig serverConf = new DebugConfig();

    @Override
    public DebugConfig getServerConf() {
        return this.serverConf;
    }

    public final String getEmail() {
        return this.email;
    }

    public RemindPasswordRequest(String email) {
        super();
        Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
    }

    /**
     * Creates a new Note on each call and returns it immediately, leaving the continuation unused
     * so no suspension happens. Calling it twice yields two equal but distinct messages.
     */
    @Override
    public Object createProtobufObject(Continuation<? super MessageNano> continuation) {
        Note protoRemindPasswordRequest = new Note();
        protoRemindPasswordRequest.meta = HeaderProvider.INSTANCE.getBaseHeader();
        protoRemindPasswordRequest.setText(this.email);
        return protoRemindPasswordRequest;
    }
}
