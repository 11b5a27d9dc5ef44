/*
 * Carries an int32 value in field 1, tracked by a presence bit, and an optional nested MediaTrack
 * in field 2 that counts as present when non-null. parseFrom() builds a new instance and fills it
 * through mergeFrom(). Repeated MediaTrack occurrences merge into one child, and a repeated value
 * overwrites the earlier one. Output writes the value before the child, matching field order and
 * the sum in computeSerializedSize().
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class ValueMessage extends MessageNano {

    private int bitField0_;
    private int value;
    public MediaTrack child;

    public ValueMessage() { clear(); }
    public static ValueMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ValueMessage(), data);
    }

    public ValueMessage clear() {
        bitField0_ = 0;
        value = 0;
        child = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public ValueMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) break;
            switch (tag) {
                case 8:
                    value = input.readInt32();
                    bitField0_ |= 1;
                    break;
                // Tag 18 is field 2 as an embedded message; the child is created only on its first
                // occurrence.
                case 18:
                    if (child == null) child = new MediaTrack();
                    input.readMessage(child);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
        return this;
    }

    /**
     * Returns 0 both when the value was absent and when it was read as zero, because the presence
     * bit is not exposed.
     */
    public int getValue() { return value; }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 1) != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, value);
        if (child != null) size += CodedOutputByteBufferNano.computeMessageSize(2, child);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((bitField0_ & 1) != 0) output.writeInt32(1, value);
        if (child != null) output.writeMessage(2, child);
        super.writeTo(output);
    }
}
