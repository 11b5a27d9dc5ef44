/*
 * Holds one protobuf-nano message and converts it to and from wire bytes. computeSerializedSize
 * and writeTo test the same fields in the same order, so the size the library caches matches the
 * bytes written. mergeFrom and the two setters are the only places that set presence bits.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * {1 Item child, 2 int64 value, 3 bytes data}; value and data are written only when their
 * presence bits are set, child when non-null.
 */
public final class Chunk extends MessageNano {
    public Item child;
    /**
     * Bit 1 marks value and bit 2 marks data. clear resets both, so a zero value or an empty array
     * is sent only after a setter or a parse has set the bit.
     */
    private int presenceBits;
    private long value;
    private byte[] data;

    public Chunk() {
        clear();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (child != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, child);
        }
        // A set bit sends the field even at zero: setValue(0) adds 2 bytes, one tag and one
        // varint. A negative value becomes a ten-byte varint, so -1 adds 11.
        if ((presenceBits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, value);
        }
        if ((presenceBits & 2) != 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, data);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (child != null) {
            output.writeMessage(1, child);
        }
        if ((presenceBits & 1) != 0) {
            output.writeInt64(2, value);
        }
        if ((presenceBits & 2) != 0) {
            output.writeBytes(3, data);
        }
        super.writeTo(output);
    }

    public Chunk clear() {
        presenceBits = 0;
        child = null;
        value = 0L;
        data = WireFormatNano.EMPTY_BYTES;
        // Minus one marks the cached size as stale, so the library recomputes it before the next
        // write.
        cachedSize = -1;
        return this;
    }

    @Override
    public Chunk mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with the length-delimited wire type. A repeat merges into the
                // existing child instead of replacing it.
                case 10:
                    if (child == null) {
                        child = new Item();
                    }
                    input.readMessage(child);
                    break;
                case 16:
                    value = input.readInt64();
                    presenceBits |= 1;
                    break;
                case 26:
                    data = input.readBytes();
                    presenceBits |= 2;
                    break;
                default:
                    // Unknown fields are skipped and dropped, so re-serializing loses them. A
                    // false return, as on an end-group tag, stops the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public Chunk setValue(long value) {
        this.value = value;
        presenceBits |= 1;
        return this;
    }

    public Chunk setData(byte[] value) {
        // Rejecting null keeps data non-null, which computeBytesSize and writeBytes rely on once
        // bit 2 is set.
        if (value == null) {
            throw new NullPointerException();
        }
        data = value;
        presenceBits |= 2;
        return this;
    }
}
