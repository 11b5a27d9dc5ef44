/*
 * Decodes and encodes a repeated int32 field 1 restricted to 0 through 14, plus kind (field 2),
 * mode (field 3, limited to 0..2 on read) and enabled (field 4). Field 1 is accepted in both the
 * unpacked form, with one tag per value, and the packed form, as one length-prefixed block.
 * Accepted values are appended to any already held, and out-of-range values are dropped. Output
 * always uses the unpacked form, so computeSerializedSize() adds one tag byte per value. Presence
 * of kind, mode and enabled is tracked by bits that mergeFrom() and the setters set.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class PackedIntMessage extends MessageNano {

    /**
     * Bit 1 marks kind, bit 2 mode and bit 4 enabled as present.
     */
    private int bitField0_;
    public int[] values;
    private int kind;
    private int mode;
    private boolean enabled;

    public PackedIntMessage() { clear(); }

    @Override
    public PackedIntMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) break;
            switch (tag) {
                case 8: {
                    // Unpacked repeated values; only 0..14 are kept
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int[] arr = new int[arrayLength];
                    int count = 0;
                    for (int i = 0; i < arrayLength; i++) {
                        // The outer loop already consumed the first value's tag; every later value
                        // has its own tag to skip.
                        if (i != 0) input.readTag();
                        int val = input.readInt32();
                        switch (val) {
                            case 0: case 1: case 2: case 3: case 4: case 5: case 6:
                            case 7: case 8: case 9: case 10: case 11: case 12:
                            case 13: case 14:
                                arr[count++] = val;
                                break;
                            default: break;
                        }
                    }
                    // Example: with values holding [3] and wire values 2, 20, 7, arrayLength is 3,
                    // count is 2 and the result is [3, 2, 7].
                    if (count != 0) {
                        int[] current = values;
                        int start = current == null ? 0 : current.length;
                        // When nothing was held and nothing was rejected, the scratch array is
                        // already the exact result and is used directly.
                        if (start == 0 && count == arrayLength) {
                            values = arr;
                        } else {
                            int[] finalArr = new int[start + count];
                            if (start != 0) System.arraycopy(current, 0, finalArr, 0, start);
                            System.arraycopy(arr, 0, finalArr, start, count);
                            values = finalArr;
                        }
                    }
                    break;
                }
                case 10: {
                    // Packed values: count the accepted ones, then rewind and copy them
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    // Remembers where the packed data starts, so a second pass can reread it once
                    // the accepted count is known.
                    int pdata = input.getPosition();
                    int pcount = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        int pval = input.readInt32();
                        switch (pval) {
                            case 0: case 1: case 2: case 3: case 4: case 5: case 6:
                            case 7: case 8: case 9: case 10: case 11: case 12:
                            case 13: case 14:
                                pcount++;
                                break;
                            default: break;
                        }
                    }
                    if (pcount != 0) {
                        // The second pass reads the same bytes and fills the array sized by the
                        // first pass; start is reused as the write cursor. Example: with values
                        // empty and a block of 1, 15, 4, the first pass gives pcount=2 and the
                        // second writes [1, 4].
                        input.rewindToPosition(pdata);
                        int[] current = values;
                        int start = current == null ? 0 : current.length;
                        int[] finalArr = new int[start + pcount];
                        if (start != 0) System.arraycopy(current, 0, finalArr, 0, start);
                        while (input.getBytesUntilLimit() > 0) {
                            int pval = input.readInt32();
                            switch (pval) {
                                case 0: case 1: case 2: case 3: case 4: case 5: case 6:
                                case 7: case 8: case 9: case 10: case 11: case 12:
                                case 13: case 14:
                                    finalArr[start++] = pval;
                                    break;
                                default: break;
                            }
                        }
                        values = finalArr;
                    }
                    // Restores the enclosing limit whether or not any value was accepted;
                    // otherwise later reads would stay confined to the block.
                    input.popLimit(limit);
                    break;
                }
                case 16:
                    kind = input.readInt32();
                    bitField0_ |= 1;
                    break;
                case 24:
                    int mval = input.readInt32();
                    // Mode values other than 0, 1 and 2 are consumed but leave mode and its bit
                    // unchanged.
                    if (mval == 0 || mval == 1 || mval == 2) {
                        bitField0_ |= 2;
                        mode = mval;
                    }
                    break;
                case 32:
                    enabled = input.readBool();
                    bitField0_ |= 4;
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
        return this;
    }

    public int getKind() { return kind; }
    public int getMode() { return mode; }
    public boolean isEnabled() { return enabled; }

    public PackedIntMessage setKind(int v) {
        kind = v;
        bitField0_ |= 1;
        return this;
    }

    /**
     * Stores any int and marks it present; the 0..2 filter applies only when reading.
     */
    public PackedIntMessage setMode(int v) {
        mode = v;
        bitField0_ |= 2;
        return this;
    }

    public PackedIntMessage setEnabled(boolean v) {
        enabled = v;
        bitField0_ |= 4;
        return this;
    }

    public PackedIntMessage clear() {
        bitField0_ = 0;
        // Clears values to WireFormatNano.EMPTY_INT_ARRAY rather than null.
        values = WireFormatNano.EMPTY_INT_ARRAY;
        kind = 0;
        mode = 0;
        enabled = false;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each value costs its varint size plus one byte for the tag of field 1, matching the
        // per-value writeInt32 calls in writeTo(). Example: values [1, 14] give 2 data bytes plus
        // 2 tag bytes, 4 in all.
        if (values != null && values.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < values.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(values[i]);
            }
            size += dataSize;
            size += values.length * 1;
        }
        if ((bitField0_ & 1) != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, kind);
        if ((bitField0_ & 2) != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, mode);
        if ((bitField0_ & 4) != 0) size += CodedOutputByteBufferNano.computeBoolSize(4, enabled);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Writes one tagged varint per value, the unpacked form, even when the values were read
        // packed.
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                output.writeInt32(1, values[i]);
            }
        }
        if ((bitField0_ & 1) != 0) output.writeInt32(2, kind);
        if ((bitField0_ & 2) != 0) output.writeInt32(3, mode);
        if ((bitField0_ & 4) != 0) output.writeBool(4, enabled);
        super.writeTo(output);
    }
}
