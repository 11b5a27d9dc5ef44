/*
 * Singleton parser that turns the reply to accepting statements into an AcceptStatementsResponse.
 * Any failure while parsing the buffer propagates as an exception instead of producing a response.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.wire.EmptyMessage;

import kotlin.jvm.internal.Intrinsics;

public final class AcceptStatementsParser implements ResponseParser<AcceptStatementsResponse> {
    public static final AcceptStatementsParser INSTANCE = new AcceptStatementsParser();

    /**
     * Private, so INSTANCE is the way to obtain this parser.
     */
    private AcceptStatementsParser() {
    }

    @Override
    public AcceptStatementsResponse getResponse(byte[] buffer) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // Parsed only to validate the buffer; the response carries no data
        EmptyMessage.parseFrom(buffer);
        return new AcceptStatementsResponse();
    }
}
