/*
 * Carries a header and a list of int32 values in protobuf-nano form. Writing always emits one
 * tagged varint per value, while mergeFrom accepts both the unpacked form under tag 16 and the
 * packed form under tag 18 and appends either to values. Because every value costs its own tag
 * byte, {1, 150} encodes as 5 bytes: 2 for 1 and 3 for 150.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * {1 Item header, 2 repeated int32 values}; values are written unpacked and read in either form.
 */
public final class StatementsEnvelope extends MessageNano {
    public Item header;
    public int[] values;

    public StatementsEnvelope() {
        clear();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        if (values != null) {
            for (int value : values) {
                // A negative value is sign-extended to a ten-byte varint, so each such value costs
                // 11 bytes with its tag.
                size += CodedOutputByteBufferNano.computeInt32Size(2, value);
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        if (values != null) {
            for (int value : values) {
                output.writeInt32(2, value);
            }
        }
        super.writeTo(output);
    }

    public StatementsEnvelope clear() {
        header = null;
        values = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public StatementsEnvelope mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (header == null) {
                        header = new Item();
                    }
                    input.readMessage(header);
                    break;
                case 16: {
                    // Counts this entry plus the field-2 varint tags directly after it, so count
                    // is at least 1.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int start = values == null ? 0 : values.length;
                    int[] grown = new int[start + count];
                    if (start != 0) {
                        System.arraycopy(values, 0, grown, 0, start);
                    }
                    // All entries but the last consume the following tag, which the count showed
                    // is another tag 16. The last entry leaves its next tag for the outer loop.
                    for (int i = start; i < grown.length - 1; i++) {
                        grown[i] = input.readInt32();
                        input.readTag();
                    }
                    grown[grown.length - 1] = input.readInt32();
                    values = grown;
                    break;
                }
                case 18: {
                    // The length prefix bounds the packed run, and the saved limit restores the
                    // outer bound once the run is read.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int position = input.getPosition();
                    int count = 0;
                    // A first pass only counts varints so the array can be sized exactly. For
                    // example, a payload of 01 96 01 holds 1 and 150, giving count 2, and an empty
                    // payload gives 0.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        count++;
                    }
                    // Rewinding to the start of the payload lets the second pass read the same
                    // values into the array.
                    input.rewindToPosition(position);
                    int start = values == null ? 0 : values.length;
                    int[] grown = new int[start + count];
                    if (start != 0) {
                        System.arraycopy(values, 0, grown, 0, start);
                    }
                    for (int i = start; i < grown.length; i++) {
                        grown[i] = input.readInt32();
                    }
                    values = grown;
                    // The outer limit must be restored only after all values are read, or the
                    // outer loop would stop at the end of the packed payload.
                    input.popLimit(limit);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }
}
