/*
 * Result carries an enum-like int32 code and a label string as fields 1 and 2 of the protobuf nano
 * wire format, read through parseFrom and the two getters. parseFrom runs mergeFrom over the whole
 * byte array, which sets a presence bit for each field it accepts. Those bits decide what
 * computeSerializedSize and writeTo include. The class has no setters, so only parsed fields are
 * written back.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class Result extends MessageNano {
    private int code;
    private String label;
    /**
     * Bit 1 marks code as read and bit 2 marks label as read.
     */
    private int presenceBits;

    public Result() {
        reset();
    }

    public static Result parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Result(), data);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();

        if ((presenceBits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        if ((presenceBits & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, label);
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((presenceBits & 1) != 0) {
            output.writeInt32(1, code);
        }
        if ((presenceBits & 2) != 0) {
            output.writeString(2, label);
        }

        super.writeTo(output);
    }

    public Result reset() {
        presenceBits = 0;

        code = 0;
        label = "";

        cachedSize = -1;
        return this;
    }

    @Override
    public Result mergeFrom(CodedInputByteBufferNano parser) throws IOException {
        int tag;

        while (true) {
            tag = parser.readTag();

            switch (tag) {
                case 0: // No more data
                    return this;

                case 8: { // field=1, wiretype=0
                    int value = parser.readInt32();
                    // Codes outside 0 to 2 are dropped: continue jumps to the next tag, so getCode
                    // keeps returning the previous value, which is 0 after reset.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            code = value;
                            presenceBits |= 1;
                            break;
                        default:
                            continue;
                    }
                    break;
                }

                case 18: // field=2, wiretype=2
                    label = parser.readString();
                    presenceBits |= 2;
                    break;

                default:
                    if (!WireFormatNano.parseUnknownField(parser, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Returns the empty string when field 2 was never read.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Returns 0 when field 1 was absent, was dropped as out of range, or was parsed as 0. Only the
     * presence bit tells these cases apart, and it has no getter.
     */
    public int getCode() {
        return code;
    }
}
