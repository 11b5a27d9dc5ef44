/*
 * Pairs an optional nested Item (field 1) with a 64-bit value (field 2) whose presence is tracked
 * by a bit. The value is written only after mergeFrom() reads it or setValue() sets it, and it is
 * written even when it is zero. The Item is written whenever it is non-null, and repeated
 * occurrences on the wire merge into the same Item instance.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class LongValueMessage extends MessageNano {

    /**
     * Bit 1 marks value present; clear() resets it together with the child.
     */
    private int bitField0_;
    public Item child;
    private long value;

    public LongValueMessage() { clear(); }

    public LongValueMessage clear() {
        bitField0_ = 0;
        child = null;
        value = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public LongValueMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) break;
            switch (tag) {
                case 10:
                    if (child == null) child = new Item();
                    input.readMessage(child);
                    break;
                // Tag 16 is field 2 as a varint, decoded with readInt64 so the full 64-bit range
                // survives.
                case 16:
                    value = input.readInt64();
                    bitField0_ |= 1;
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
        return this;
    }

    /**
     * Setting zero still marks the field present, so it is written explicitly; returns this for
     * chaining.
     */
    public LongValueMessage setValue(long val) {
        bitField0_ |= 1;
        value = val;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (child != null) size += CodedOutputByteBufferNano.computeMessageSize(1, child);
        // Size must match the writeInt64 call in writeTo() for the same field.
        if ((bitField0_ & 1) != 0) size += CodedOutputByteBufferNano.computeInt64Size(2, value);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (child != null) output.writeMessage(1, child);
        if ((bitField0_ & 1) != 0) output.writeInt64(2, value);
        super.writeTo(output);
    }
}
