/*
 * Builds the request that checks an email address. The constructor stores a non-null address.
 * createProtobufObject then wraps it in a NestedMessage, with the shared base header from
 * HeaderProvider in detail and the address in description.
 */
package pl.lorletix.y24.mobi.android.network.requests;

import app.network.ProtobufRequest;

import app.network.serverconf.DebugConfig;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import com.google.protobuf.nano.MessageNano;

import pl.lorletix.y24.mobi.android.network.models.HeaderProvider;

import app.wire.NestedMessage;

public final class CheckEmailRequest extends ProtobufRequest {
    private final String email;
    /**
     * Each request owns a fresh DebugConfig, and getServerConf hands back that same instance on
     * every call.
     */
    private final DebugConfig serverConf = new DebugConfig();

    @Override
    public DebugConfig getServerConf() {
        return this.serverConf;
    }

    public final String getEmail() {
        return this.email;
    }

    public CheckEmailRequest(String email) {
        super();
        Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
    }

    /**
     * Returns the built message directly and never touches the continuation, so the call completes
     * without suspending; each call creates a new NestedMessage.
     */
    @Override
    public Object createProtobufObject(Continuation<? super MessageNano> continuation) {
        NestedMessage protoCheckEmailRequest = new NestedMessage();
        protoCheckEmailRequest.detail = HeaderProvider.INSTANCE.getBaseHeader();
        protoCheckEmailRequest.setDescription(this.email);
        return protoCheckEmailRequest;
    }
}
