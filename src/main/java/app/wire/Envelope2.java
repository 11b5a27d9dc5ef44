/*
 * Wraps a header, a text and a body into one protobuf-nano message. Both nested messages are built
 * lazily while parsing and merged into on a repeat. For text, presence means being non-empty, so
 * an empty text is never sent and a receiver cannot tell it from an absent one.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * {1 Item header, 2 str text, 3 StringPair body}; text is written when not empty, the messages
 * when non-null.
 */
public final class Envelope2 extends MessageNano {
    public Item header;
    public String text;
    public StringPair body;

    public Envelope2() {
        clear();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        // text must be non-null here and in writeTo, or equals throws a NullPointerException.
        // clear and mergeFrom only store non-null strings.
        if (!text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, text);
        }
        if (body != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, body);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        if (!text.equals("")) {
            output.writeString(2, text);
        }
        if (body != null) {
            output.writeMessage(3, body);
        }
        super.writeTo(output);
    }

    public Envelope2 clear() {
        header = null;
        text = "";
        body = null;
        // Resetting the cached size keeps a later write from reusing the size of the old contents.
        cachedSize = -1;
        return this;
    }

    @Override
    public Envelope2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (header == null) {
                        header = new Item();
                    }
                    input.readMessage(header);
                    break;
                case 18:
                    // Reading replaces text outright, so the last field-2 occurrence wins, unlike
                    // header and body, which merge.
                    text = input.readString();
                    break;
                case 26:
                    if (body == null) {
                        body = new StringPair();
                    }
                    input.readMessage(body);
                    break;
                default:
                    // Unknown fields are skipped and not kept, and a false return stops reading.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }
}
