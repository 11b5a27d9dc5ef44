/*
 * Holds a kind code and a name as a protobuf-nano message, with presence bits deciding which of
 * the two fields are sized and written. parseFrom builds a fresh instance and fills it from a byte
 * array through mergeFrom, where field 1 accepts only the values 0 through 4.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class KindedItem extends MessageNano {

    /**
     * Bit 1 marks kind (field 1) and bit 2 marks name (field 2).
     */
    private int bits;

    private int kind;

    private String name;

    public KindedItem() {
        reset();
    }

    public static KindedItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // MessageNano.mergeFrom wraps the bytes in an input buffer and runs this class's
        // mergeFrom. Malformed input surfaces as InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new KindedItem(), data);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, kind);
        }
        if ((bits & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, name);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((bits & 1) != 0) {
            output.writeInt32(1, kind);
        }
        if ((bits & 2) != 0) {
            output.writeString(2, name);
        }
        super.writeTo(output);
    }

    public KindedItem reset() {
        bits = 0;
        kind = 0;
        name = "";
        cachedSize = -1;
        return this;
    }

    /**
     * Returns 0 both when field 1 was absent and when 0 was read.
     */
    public int getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    @Override
    public KindedItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                // Tag 8 is field 1 varint. An out-of-range value such as 7 is read and ignored, so
                // kind and its bit keep their previous state.
                case 8: {
                    final int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            kind = value;
                            bits |= 0x00000001;
                            break;
                    }
                    break;
                }
                // Tag 18 is field 2, length-delimited: 2*8 + 2.
                case 18: {
                    name = input.readString();
                    bits |= 0x00000002;
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

}
