/*
 * Protobuf-nano message with an int kind, a string name and a nested LabelEntry config, serialized
 * in field order 1 to 3. kind and name carry presence bits 0x1 and 0x2, so only explicitly set
 * values are written. config counts as present whenever it is non-null. parseFrom builds a fresh
 * instance and fills it from a complete byte array through mergeFrom.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class ChunkDescriptor extends MessageNano {
    private int kind;
    private int presenceBits;
    private String name;
    public LabelEntry config;

    public int getKind() {
        return this.kind;
    }

    public String getName() {
        return this.name;
    }

    public ChunkDescriptor() {
        clear();
    }

    /**
     * Parses the entire array; malformed or truncated input surfaces as
     * InvalidProtocolBufferNanoException instead of a result.
     */
    public static ChunkDescriptor parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChunkDescriptor(), data);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((this.presenceBits & 0x1) != 0x0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
        }
        if ((this.presenceBits & 0x2) != 0x0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        // config has no presence bit, so an empty but non-null LabelEntry is still written as a
        // zero-length field 3.
        if (this.config != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.config);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.presenceBits & 0x1) != 0x0) {
            output.writeInt32(1, this.kind);
        }
        if ((this.presenceBits & 0x2) != 0x0) {
            output.writeString(2, this.name);
        }
        if (this.config != null) {
            output.writeMessage(3, this.config);
        }
        super.writeTo(output);
    }

    public ChunkDescriptor clear() {
        this.presenceBits = 0;
        this.kind = 0;
        this.name = "";
        this.config = null;

        this.cachedSize = -1;
        return this;
    }
@Override
    public ChunkDescriptor mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 26 is field 3 length-delimited (3 << 3 | 2), 18 is field 2 length-delimited and 8 is
            // field 1 varint.
            final int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 26: {
                    // A repeated field 3 merges into the existing config instead of replacing it,
                    // so each later occurrence overwrites only the fields it carries.
                    if (this.config == null) {
                        this.config = new LabelEntry();
                    }
                    input.readMessage(this.config);
                    continue;
                }
                case 18: {
                    final String value = input.readString();
                    this.name = value;
                    this.presenceBits |= 2;
                    continue;
                }
                case 8: {
                    final int value2 = input.readInt32();
                    // values outside the known range are ignored
                    switch (value2) {
                        case 0:
                        case 1:
                        case 2: {
                            this.kind = value2;
                            this.presenceBits |= 1;
                            continue;
                        }
                    }
                    continue;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }


}
