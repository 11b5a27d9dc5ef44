/*
 * Encodes a key and value pair plus an optional meta message in protobuf-nano form. The setters
 * and mergeFrom mark key and value present through bits, and sizing and writing test those bits in
 * field order. meta counts as present whenever it is non-null, and repeated meta fields merge into
 * one instance.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * {1 Item meta, 2 str key, 3 str value}; key and value are written only when their presence bits
 * are set, meta when non-null.
 */
public final class Property extends MessageNano {
    public Item meta;
    /**
     * Bit 1 is key and bit 2 is value. An empty string with its bit set is still sent, costing 2
     * bytes for the tag and a zero length.
     */
    private int presenceBits;
    private String key;
    private String value;

    public Property() {
        clear();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (meta != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, meta);
        }
        if ((presenceBits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, key);
        }
        if ((presenceBits & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, value);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (meta != null) {
            output.writeMessage(1, meta);
        }
        if ((presenceBits & 1) != 0) {
            output.writeString(2, key);
        }
        if ((presenceBits & 2) != 0) {
            output.writeString(3, value);
        }
        super.writeTo(output);
    }

    public Property clear() {
        presenceBits = 0;
        meta = null;
        key = "";
        value = "";
        // Minus one marks the cached size stale, so the next write recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public Property mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (meta == null) {
                        meta = new Item();
                    }
                    input.readMessage(meta);
                    break;
                case 18:
                    // The last field-2 occurrence wins, because key is replaced rather than
                    // appended.
                    key = input.readString();
                    presenceBits |= 1;
                    break;
                case 26:
                    value = input.readString();
                    presenceBits |= 2;
                    break;
                default:
                    // Unknown fields are skipped and dropped, and a false return ends the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public Property setKey(String value) {
        // Refusing null keeps key non-null for computeStringSize and writeString once bit 1 is
        // set. setValue guards value the same way.
        if (value == null) {
            throw new NullPointerException();
        }
        key = value;
        presenceBits |= 1;
        return this;
    }

    public Property setValue(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.value = value;
        presenceBits |= 2;
        return this;
    }
}
