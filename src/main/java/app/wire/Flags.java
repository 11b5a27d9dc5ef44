/*
 * Flags holds three booleans and an int32 level, each with its own presence bit, and converts them
 * to and from the protobuf nano wire format. A field is sized and written only when its bit is
 * set. The bits are set only by mergeFrom, because the class has no setters, so an instance built
 * in code serializes to no field bytes. Each getter returns the stored value, which stays at its
 * reset default when the field was never read.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class Flags extends MessageNano {
    private int level;
    private boolean enabled, visible, locked;
    /**
     * Bit 1 is enabled, bit 2 visible, bit 4 locked and bit 8 level. A set bit means the field was
     * read, even when the value read equals the default.
     */
    private int presenceBits;

    public Flags() {
        reset();
    }

    public static Flags parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Flags(), data);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();

        if ((presenceBits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
        }
        if ((presenceBits & 2) != 0) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, visible);
        }
        if ((presenceBits & 4) != 0) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, locked);
        }
        if ((presenceBits & 8) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, level);
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((presenceBits & 1) != 0) {
            output.writeBool(1, enabled);
        }
        if ((presenceBits & 2) != 0) {
            output.writeBool(2, visible);
        }
        if ((presenceBits & 4) != 0) {
            output.writeBool(3, locked);
        }
        if ((presenceBits & 8) != 0) {
            output.writeInt32(4, level);
        }

        super.writeTo(output);
    }

    public Flags reset() {
        presenceBits = 0;

        enabled = false;
        visible = false;
        locked = false;
        level = 0;

        // Marks any earlier cached serialized size as stale, so the next size request recomputes
        // it from the cleared state.
        cachedSize = -1;
        return this;
    }

    @Override
    public Flags mergeFrom(CodedInputByteBufferNano parser) throws IOException {
        int tag;

        while (true) {
            tag = parser.readTag();

            switch (tag) {
                case 0: // No more data
                    return this;

                case 32: // field=4, wiretype=0
                    level = parser.readInt32();
                    presenceBits |= 8;
                    break;

                // The boolean fields 1 to 3 use varint tags 8, 16 and 24. Each tag is matched
                // directly, so the order of the cases does not affect parsing.
                case 8: enabled = parser.readBool(); presenceBits |= 1; break;

                case 16: visible = parser.readBool(); presenceBits |= 2; break;

                case 24: locked = parser.readBool(); presenceBits |= 4; break;

                default:
                    if (!WireFormatNano.parseUnknownField(parser, tag)) {
                        return this;
                    }
            }
        }
    }

    public boolean getVisible() {
        return visible;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getLocked() {
        return locked;
    }

    public int getLevel() {
        return level;
    }
}
