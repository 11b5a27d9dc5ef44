/*
 * Carries a reset token and an optional new password and turns them into a Property message for
 * the server. The constructor requires the token but accepts a null password. createProtobufObject
 * builds a fresh Property from the stored fields on each call, so the same instance can produce
 * the message again with identical content.
 */
package pl.lorletix.y24.mobi.android.network.requests;

import app.network.ProtobufRequest;

import app.network.serverconf.DebugConfig;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import com.google.protobuf.nano.MessageNano;

import pl.lorletix.y24.mobi.android.network.models.HeaderProvider;

import app.wire.Property;

public final class ResetPasswordRequest extends ProtobufRequest {
    private final String password;
    private final DebugConfig serverConf = new DebugConfig();
    /**
     * Required, and never null after construction.
     */
    private final String token;

    @Override
    public DebugConfig getServerConf() {
        return this.serverConf;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * Only the token is null-checked; passing null for the password is allowed and leaves the
     * value unset in the built message.
     */
    public ResetPasswordRequest(String token, String password) {
        super();
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
        this.password = password;
    }

    /**
     * Completes without suspending, since the message is returned directly and the continuation is
     * ignored.
     */
    @Override
    public Object createProtobufObject(Continuation<? super MessageNano> continuation) {
        // The token becomes the Property key and the password its value, beside the shared base
        // header in meta.
        Property protoResetPasswordRequest = new Property();
        protoResetPasswordRequest.meta = HeaderProvider.INSTANCE.getBaseHeader();
        protoResetPasswordRequest.setKey(this.token);
        String password = this.password;
        // The password is optional and only sent when given
        if (password != null) {
            protoResetPasswordRequest.setValue(password);
        }
        return protoResetPasswordRequest;
    }
}
