/*
 * Holds one four-field protobuf message and converts it to and from the wire format through the
 * nano runtime. Each field owns a bit in presenceBits: mergeFrom sets the bit when the field
 * arrives, and computeSerializedSize and writeTo emit only fields whose bit is set, so a field
 * parsed as 0 or "" is still written back. The constructor runs clear, so a fresh Token has no
 * bits set and serializes to zero bytes. Unknown fields are skipped while parsing and are not
 * kept.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * {1 int32 kind, 2 str value, 3 int64 timestamp, 4 str name}, each written only when its
 * presence bit is set.
 */
public final class Token extends MessageNano {
    /**
     * Bit 1 is kind, 2 is value, 4 is timestamp and 8 is name; after parsing only kind and name
     * the value is 9. The getters return the cleared defaults for absent fields, so only these
     * bits tell absent from zero.
     */
    private int presenceBits;
    private int kind;
    private String value;
    private long timestamp;
    private String name;

    public Token() {
        clear();
    }

    public static Token parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Token(), data);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((presenceBits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, kind);
        }
        if ((presenceBits & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, value);
        }
        if ((presenceBits & 4) != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, timestamp);
        }
        if ((presenceBits & 8) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, name);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((presenceBits & 1) != 0) {
            output.writeInt32(1, kind);
        }
        if ((presenceBits & 2) != 0) {
            output.writeString(2, value);
        }
        if ((presenceBits & 4) != 0) {
            output.writeInt64(3, timestamp);
        }
        if ((presenceBits & 8) != 0) {
            output.writeString(4, name);
        }
        super.writeTo(output);
    }

    public Token clear() {
        presenceBits = 0;
        kind = 0;
        value = "";
        timestamp = 0L;
        name = "";
        // A negative cachedSize makes the nano runtime recompute the size the next time it is
        // asked for it.
        cachedSize = -1;
        return this;
    }

    @Override
    public Token mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at the end of the input, which ends the loop. Each other tag is
            // fieldNumber << 3 | wireType: 8 is field 1 as a varint, 18 is field 2
            // length-delimited, 24 is field 3 as a varint and 34 is field 4 length-delimited.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    kind = input.readInt32();
                    presenceBits |= 1;
                    break;
                case 18:
                    value = input.readString();
                    presenceBits |= 2;
                    break;
                case 24:
                    timestamp = input.readInt64();
                    presenceBits |= 4;
                    break;
                case 34:
                    name = input.readString();
                    presenceBits |= 8;
                    break;
                default:
                    // The unknown field is skipped and reading goes on; false means an end-group
                    // tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public int getKind() {
        return kind;
    }

    public String getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }
}
