/*
 * Carries a single int32 count in field 1, with a presence bit, so a count read from the wire is
 * written back even when it is zero, while a fresh or cleared message writes nothing. parseFrom()
 * builds a new instance and fills it through mergeFrom().
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class CountMessage extends MessageNano {

    /**
     * Bit 1 records that count was read; both the size calculation and the output test it.
     */
    private int bitField0_;
    private int count;

    public CountMessage() { clear(); }
    public static CountMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CountMessage(), data);
    }

    public CountMessage clear() {
        bitField0_ = 0;
        count = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public CountMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) break;
            switch (tag) {
                // Tag 8 is field 1 as a varint; if the tag repeats, the later value overwrites the
                // earlier one.
                case 8:
                    count = input.readInt32();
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
     * Returns 0 both when count was absent and when it was read as zero, because the presence bit
     * is not exposed.
     */
    public int getCount() { return count; }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Size is gated on the same bit as writeTo(), so the two stay in step.
        if ((bitField0_ & 1) != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, count);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((bitField0_ & 1) != 0) output.writeInt32(1, count);
        super.writeTo(output);
    }
}
