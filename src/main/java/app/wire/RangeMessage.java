/*
 * Holds three int32 fields, first, second and third, as fields 1 to 3, each with its own presence
 * bit. mergeFrom() sets a field and its bit when the matching varint tag arrives, and both
 * serializers emit only fields whose bit is set, in field order. The class also supplies a lazily
 * created, shared zero-length array and getters that return 0 for absent fields.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InternalNano;
import java.io.IOException;

public final class RangeMessage extends MessageNano {

    // Field presence bits
    private int bitField0_;

    // Data fields
    private int                first;
    private int                second;
    private int                third;

    // Constructor
    public RangeMessage() {
        clear();
    }

    /**
     * Volatile, so a thread that sees a non-null reference under double-checked locking also sees
     * the fully constructed array.
     */
    private static volatile RangeMessage[]                            value;
    public static RangeMessage[] emptyArray() {
        // Lazily initialize the empty array
        if (value == null) {
            // Locks on the shared object InternalNano.LAZY_INIT_LOCK, so every message type using it contends for one
            // lock.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // Checked again under the lock, so two threads that both pass the first check
                // create only one array.
                if (value == null) {
                    value = new RangeMessage[0];
                }
            }
        }
        return value;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each field is counted only when its bit is set, matching the order and gates in writeTo().
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, first);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, second);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, third);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeInt32(1, first);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeInt32(2, second);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeInt32(3, third);
        }
        super.writeTo(output);
    }

    /**
     * Resets the values and the bits, so nothing is written until fields are read again.
     */
    public RangeMessage clear() {
        bitField0_ = 0;
        first = 0;
        second = 0;
        third = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public RangeMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) break;
            switch (tag) {
                // Tags 8, 16 and 24 are fields 1, 2 and 3 as varints; a repeated tag overwrites
                // the earlier value.
                case 8: {
                    first = input.readInt32();
                    bitField0_ |= 0x00000001;
                } break;
                case 16: {
                    second = input.readInt32();
                    bitField0_ |= 0x00000002;
                } break;
                case 24: {
                    third = input.readInt32();
                    bitField0_ |= 0x00000004;
                } break;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
        return this;
    }

    // Getters
    public int getFirst() { return first; }
    public int getSecond() { return second; }
    public int getThird() { return third; }
}
