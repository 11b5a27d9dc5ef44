/*
 * Maps an optional nested Item and four scalar fields (name, count, label, note) to wire fields 1
 * through 5. Presence of the scalars is tracked in one bit mask shared by mergeFrom(), the chained
 * setters and the two serializers, so only fields that were read or set are written. The Item
 * counts as present when it is non-null. Strings default to empty, and the setters reject null, so
 * the serializers never receive a null string.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class DetailMessage extends MessageNano {

    /**
     * Presence mask for the four scalars; clear() resets it to zero, so a cleared message has an
     * empty encoding.
     */
    private int bitField0_;
    public Item child;
    private String name;
    private int count;
    private String label;
    private String note;

    public DetailMessage() { clear(); }

    public DetailMessage clear() {
        bitField0_ = 0;
        child = null;
        name = "";
        count = 0;
        label = "";
        note = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public DetailMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) break;
            switch (tag) {
                // Field 1 as an embedded message; repeated occurrences merge into the existing
                // child rather than replacing it.
                case 10:
                    if (child == null) child = new Item();
                    input.readMessage(child);
                    break;
                case 18:
                    // Bit 1 belongs to name, bit 2 to count, bit 4 to label, bit 8 to note;
                    // reading, setters, computeSerializedSize() and writeTo() must all use the same mapping.
                    name = input.readString();
                    bitField0_ |= 1;
                    break;
                // Tag 24 is field 3 as a varint; tags 18, 34 and 42 are fields 2, 4 and 5 as
                // length-delimited strings.
                case 24:
                    count = input.readInt32();
                    bitField0_ |= 2;
                    break;
                case 34:
                    label = input.readString();
                    bitField0_ |= 4;
                    break;
                case 42:
                    note = input.readString();
                    bitField0_ |= 8;
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
        return this;
    }

    /**
     * Sets name and marks it present even when the value is empty; returns this so setter calls
     * can be chained.
     */
    public DetailMessage setName(String value) {
        if (value == null) throw new NullPointerException();
        bitField0_ |= 1;
        name = value;
        return this;
    }

    /**
     * Setting zero still marks count present, so it is written explicitly rather than omitted.
     */
    public DetailMessage setCount(int value) {
        bitField0_ |= 2;
        count = value;
        return this;
    }

    public DetailMessage setLabel(String value) {
        if (value == null) throw new NullPointerException();
        bitField0_ |= 4;
        label = value;
        return this;
    }

    public DetailMessage setNote(String value) {
        if (value == null) throw new NullPointerException();
        bitField0_ |= 8;
        note = value;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (child != null) size += CodedOutputByteBufferNano.computeMessageSize(1, child);
        if ((bitField0_ & 1) != 0) size += CodedOutputByteBufferNano.computeStringSize(2, name);
        if ((bitField0_ & 2) != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, count);
        if ((bitField0_ & 4) != 0) size += CodedOutputByteBufferNano.computeStringSize(4, label);
        if ((bitField0_ & 8) != 0) size += CodedOutputByteBufferNano.computeStringSize(5, note);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in ascending field number, the same order in which
        // computeSerializedSize() sums them.
        if (child != null) output.writeMessage(1, child);
        if ((bitField0_ & 1) != 0) output.writeString(2, name);
        if ((bitField0_ & 2) != 0) output.writeInt32(3, count);
        if ((bitField0_ & 4) != 0) output.writeString(4, label);
        if ((bitField0_ & 8) != 0) output.writeString(5, note);
        super.writeTo(output);
    }
}
