/*
 * Turns raw response bytes into a ProtobufResponse using the parser attached to a MessageType.
 * Every failure path yields null rather than an exception.
 */
package app.network;

import pl.lorletix.y24.mobi.android.network.responses.ResponseParser;

import kotlin.jvm.internal.Intrinsics;

import app.ui.DefaultLogger;

public final class ResponseDecoder {
    public static final ResponseDecoder INSTANCE = new ResponseDecoder();

    private ResponseDecoder() {}

    public final ProtobufResponse decode(MessageType msgType, byte[] bArr) {
        Intrinsics.checkNotNullParameter(msgType, "msgType");
        // UNKNOWN is rejected before any lookup, and null bytes are never handed to a parser.
        if ((msgType == MessageType.UNKNOWN) || bArr == null) {
            return null;
        }
        try {
            ResponseParser responseParser = msgType.getResponseParser();
            if (responseParser == null) {
                return null;
            }
            // The raw parser type lets the result be cast to the common base; a parser returning
            // some other type would throw ClassCastException, which is caught below.
            return (ProtobufResponse) responseParser.getResponse(bArr);
        } catch (Exception e) {
            // Parse errors are wrapped with the type's name before logging, e.g. "Error parsing
            // response: START_APP", and null is returned.
            DefaultLogger.instance.logException(new ResponseParseException(msgType, e));
            return null;
        }
    }

    private static final class ResponseParseException extends Exception {
        public ResponseParseException(MessageType msgType, Exception cause) {
            super("Error parsing response: " + msgType.name(), cause);
            Intrinsics.checkNotNullParameter(msgType, "msgType");
            Intrinsics.checkNotNullParameter(cause, "cause");
        }
    }
}
