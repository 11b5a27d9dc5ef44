/*
 * Carries four int64 counters as a protobuf-nano message, each with its own presence bit. Sizing
 * and writing check the bits in field order, and mergeFrom sets a bit whenever it reads the
 * matching field. There are no setters, so values arrive only by parsing and leave through the
 * getters.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Four int64 counts in fields 1 to 4 (distances in metres: total, year, month, yesterday), each
 * written only when its presence bit is set.
 */
public final class Counters extends MessageNano {
    /**
     * Bits 1, 2, 4 and 8 belong to fields 1 to 4 in order. Only mergeFrom sets them, and clear
     * resets them.
     */
    private int presenceBits;
    private long count;
    private long size;
    private long offset;
    private long limit;

    public Counters() {
        clear();
    }

    @Override
    protected int computeSerializedSize() {
        int total = super.computeSerializedSize();
        // A field read from input is written back even when it held zero, which costs 2 bytes: one
        // tag and a one-byte varint.
        if ((presenceBits & 1) != 0) {
            total += CodedOutputByteBufferNano.computeInt64Size(1, count);
        }
        if ((presenceBits & 2) != 0) {
            total += CodedOutputByteBufferNano.computeInt64Size(2, size);
        }
        if ((presenceBits & 4) != 0) {
            total += CodedOutputByteBufferNano.computeInt64Size(3, offset);
        }
        if ((presenceBits & 8) != 0) {
            total += CodedOutputByteBufferNano.computeInt64Size(4, limit);
        }
        return total;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((presenceBits & 1) != 0) {
            output.writeInt64(1, count);
        }
        if ((presenceBits & 2) != 0) {
            output.writeInt64(2, size);
        }
        if ((presenceBits & 4) != 0) {
            output.writeInt64(3, offset);
        }
        if ((presenceBits & 8) != 0) {
            output.writeInt64(4, limit);
        }
        super.writeTo(output);
    }

    public Counters clear() {
        presenceBits = 0;
        count = 0L;
        size = 0L;
        offset = 0L;
        limit = 0L;
        // Minus one forces the library to recompute the size instead of reusing a stale cached
        // value.
        cachedSize = -1;
        return this;
    }

    @Override
    public Counters mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Each tag is the field number shifted left by three plus wire type 0 for varints,
                // giving 8, 16, 24 and 32. A field that appears twice keeps its last value.
                case 8:
                    count = input.readInt64();
                    presenceBits |= 1;
                    break;
                case 16:
                    size = input.readInt64();
                    presenceBits |= 2;
                    break;
                case 24:
                    offset = input.readInt64();
                    presenceBits |= 4;
                    break;
                case 32:
                    limit = input.readInt64();
                    presenceBits |= 8;
                    break;
                default:
                    // Unknown fields are skipped and not kept. A false return ends the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * The getters return 0 both for an absent field and for one sent as zero, because the presence
     * bits are never exposed.
     */
    public long getCount() {
        return count;
    }

    public long getSize() {
        return size;
    }

    public long getOffset() {
        return offset;
    }

    public long getLimit() {
        return limit;
    }
}
