/*
 * Record2 maps an optional Item, a title, an optional StringPair detail, an int64 number, a label,
 * an enum-like priority and four booleans to fields 1 to 10 of the protobuf nano wire format. The
 * two message fields count as present when non-null. Every other field has its own presence bit,
 * set by its setter or by mergeFrom, and only present fields are sized and written. Output follows
 * ascending field-number order. mergeFrom matches each tag on its own, so it accepts fields in any
 * order.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class Record2 extends MessageNano {
    public StringPair detail;
    public Item meta;
    private String title;
    private long number;
    private String label;
    private int priority;
    private boolean enabled, visible, locked, pinned;
    /**
     * Bit 1 is title, 2 number, 4 label, 8 priority, 16 enabled, 32 visible, 64 locked and 128
     * pinned. computeSerializedSize, writeTo, mergeFrom and the setters all use these values, and
     * they must stay in step across all four.
     */
    private int presenceBits;

    public Record2() {
        reset();
    }

    /**
     * Sizes the fields in the same order and under the same conditions as writeTo(), so the computed size
     * matches the bytes written.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();

        if (meta != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, meta);
        }
        if ((presenceBits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, title);
        }
        if (detail != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, detail);
        }
        if ((presenceBits & 2) != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, number);
        }
        if ((presenceBits & 4) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, label);
        }
        if ((presenceBits & 8) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, priority);
        }
        if ((presenceBits & 16) != 0) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, enabled);
        }
        if ((presenceBits & 32) != 0) {
            size += CodedOutputByteBufferNano.computeBoolSize(8, visible);
        }
        if ((presenceBits & 64) != 0) {
            size += CodedOutputByteBufferNano.computeBoolSize(9, locked);
        }
        if ((presenceBits & 128) != 0) {
            size += CodedOutputByteBufferNano.computeBoolSize(10, pinned);
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (meta != null) {
            output.writeMessage(1, meta);
        }
        if ((presenceBits & 1) != 0) {
            output.writeString(2, title);
        }
        if (detail != null) {
            output.writeMessage(3, detail);
        }
        if ((presenceBits & 2) != 0) {
            output.writeInt64(4, number);
        }
        if ((presenceBits & 4) != 0) {
            output.writeString(5, label);
        }
        if ((presenceBits & 8) != 0) {
            output.writeInt32(6, priority);
        }
        if ((presenceBits & 16) != 0) {
            output.writeBool(7, enabled);
        }
        if ((presenceBits & 32) != 0) {
            output.writeBool(8, visible);
        }
        if ((presenceBits & 64) != 0) {
            output.writeBool(9, locked);
        }
        if ((presenceBits & 128) != 0) {
            output.writeBool(10, pinned);
        }

        super.writeTo(output);
    }

    public Record2 reset() {
        presenceBits = 0;

        meta = null;
        title = "";
        detail = null;
        number = 0L;
        label = "";
        priority = 0;
        enabled = false;
        visible = false;
        locked = false;
        pinned = false;

        // Clears the cached size so a later size request does not report the size of the old
        // contents.
        cachedSize = -1;
        return this;
    }

    @Override
    public Record2 mergeFrom(CodedInputByteBufferNano parser) throws IOException {
        int tag;

        while (true) {
            tag = parser.readTag();

            switch (tag) {
                case 0: // No more data
                    return this;

                // Priority values 0 to 2 are kept. Any other value is discarded, and continue
                // moves on to the next tag, leaving priority and bit 8 as they were. For example,
                // reading 5 after a priority of 1 leaves 1 in place.
                case 48: { // field=6, wiretype=0
                    int value = parser.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            priority = value;
                            presenceBits |= 8;
                            break;
                        default:
                            continue;
                    }
                    break;
                }

                case 10: // field=1, wiretype=2
                    if (meta == null) {
                        meta = new Item();
                    }
                    parser.readMessage(meta);
                    break;

                case 18: // field=2, wiretype=2
                    title = parser.readString();
                    presenceBits |= 1;
                    break;

                case 26: // field=3, wiretype=2
                    // detail is created the first time field 3 is seen, and later field-3 records
                    // merge into it.
                    if (detail == null) {
                        detail = new StringPair();
                    }
                    parser.readMessage(detail);
                    break;

                case 32: // field=4, wiretype=0
                    number = parser.readInt64();
                    presenceBits |= 2;
                    break;

                case 42: // field=5, wiretype=2
                    label = parser.readString();
                    presenceBits |= 4;
                    break;

                // The boolean fields 7 to 10 use tags 56, 64, 72 and 80, each the field number
                // times 8 with varint wire type 0.
                case 56: enabled = parser.readBool(); presenceBits |= 16; break;

                case 64: visible = parser.readBool(); presenceBits |= 32; break;

                case 72: locked = parser.readBool(); presenceBits |= 64; break;

                case 80: pinned = parser.readBool(); presenceBits |= 128; break;

                default:
                    // Unknown fields are skipped. A false result means an end-group tag was read,
                    // and this message ends there.
                    if (!WireFormatNano.parseUnknownField(parser, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Throws on null before touching any state, so a failed call leaves label and bit 4 unchanged.
     */
    public Record2 setLabel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        label = value;
        presenceBits |= 4;
        return this;
    }

    /**
     * Marks number present, so an explicit 0 is still written as field 4.
     */
    public Record2 setNumber(long number) {
        this.number = number;
        presenceBits |= 2;
        return this;
    }

    public Record2 setTitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        title = value;
        presenceBits |= 1;
        return this;
    }

    /**
     * Each boolean setter marks its field present, so setting false writes the field with value
     * false rather than omitting it.
     */
    public Record2 setEnabled(boolean enabled) {
        this.enabled = enabled;
        presenceBits |= 16;
        return this;
    }

    public Record2 setVisible(boolean in) {
        visible = in;
        presenceBits |= 32;
        return this;
    }

    public Record2 setLocked(boolean in) {
        locked = in;
        presenceBits |= 64;
        return this;
    }

    public Record2 setPinned(boolean in) {
        pinned = in;
        presenceBits |= 128;
        return this;
    }

    /**
     * Stores the value as given and sets bit 8, so field 6 is written on the next serialization.
     */
    public Record2 setPriority(int value) {
        priority = value;
        presenceBits |= 8;
        return this;
    }
}
