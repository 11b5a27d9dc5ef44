/*
 * Holds one int32 kind in field 1 that is recorded only when the wire value is 0, 1 or 2. A value
 * outside that range is read and discarded, leaving kind and its presence bit unchanged, so
 * serialization then writes the previous value or nothing. parseFrom() builds a new instance and
 * fills it through mergeFrom().
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class KindMessage extends MessageNano {

    private int bitField0_;
    private int kind;

    public KindMessage() { clear(); }
    public static KindMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KindMessage(), data);
    }

    public KindMessage clear() {
        bitField0_ = 0;
        kind = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public KindMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) break;
            switch (tag) {
                case 8:
                    // Only values 0..2 are accepted; others are dropped
                    int val = input.readInt32();
                    // Example: a wire value of 5 is consumed but ignored; if an earlier tag 8
                    // supplied 1, kind stays 1 and is still marked present.
                    if (val == 0 || val == 1 || val == 2) {
                        kind = val;
                        bitField0_ |= 1;
                    }
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
        return this;
    }

    /**
     * Returns 0 when no accepted value was read.
     */
    public int getKind() { return kind; }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Kind is counted only when an accepted value was read, matching the gate in writeTo().
        if ((bitField0_ & 1) != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, kind);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((bitField0_ & 1) != 0) output.writeInt32(1, kind);
        super.writeTo(output);
    }
}
