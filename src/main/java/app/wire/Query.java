/*
 * Query maps an optional Item, an enum-like mode, three strings and a repeated int32 list of codes
 * to fields 1 to 6 of the protobuf nano wire format. Mode and the strings carry presence bits, set
 * by the setters and by mergeFrom, and only fields whose bits are set are sized and written. meta
 * is present when non-null, and codes when non-empty. Codes are written unpacked, one tag per
 * value. mergeFrom accepts both unpacked and packed encodings and appends to any codes already
 * held.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class Query extends MessageNano {
    public Item meta;
    /**
     * Public, so callers may replace it or set it to null; both output paths treat null like an
     * empty array.
     */
    public int[] codes;
    private int mode;
    private String label;
    private String name;
    private String tag;
    /**
     * Bit 1 is mode, bit 2 name (field 3), bit 4 label (field 4) and bit 8 tag (field 5).
     */
    private int presenceBits;

    public Query() {
        reset();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();

        if (meta != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, meta);
        }
        if ((presenceBits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, mode);
        }
        if ((presenceBits & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, name);
        }
        if ((presenceBits & 4) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, label);
        }
        if ((presenceBits & 8) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, tag);
        }
        if (codes != null && codes.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < codes.length; ++i) {
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(codes[i]);
            }
            // Each value is preceded by the one-byte tag 48, so one byte per element is added. For
            // codes {1, 300}, the varints take 1 and 2 bytes, giving 3 + 2 = 5. A negative value
            // takes 10 bytes, because int32 varints are sign-extended.
            size += dataSize + (1 * codes.length);
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (meta != null) {
            output.writeMessage(1, meta);
        }
        if ((presenceBits & 1) != 0) {
            output.writeInt32(2, mode);
        }
        if ((presenceBits & 2) != 0) {
            output.writeString(3, name);
        }
        if ((presenceBits & 4) != 0) {
            output.writeString(4, label);
        }
        if ((presenceBits & 8) != 0) {
            output.writeString(5, tag);
        }
        if (codes != null && codes.length > 0) {
            for (int i = 0; i < codes.length; ++i) {
                output.writeInt32(6, codes[i]);
            }
        }

        super.writeTo(output);
    }

    public Query reset() {
        presenceBits = 0;

        meta = null;
        mode = 0;
        name = "";
        label = "";
        tag = "";
        codes = WireFormatNano.EMPTY_INT_ARRAY;

        cachedSize = -1;
        return this;
    }

    @Override
    public Query mergeFrom(CodedInputByteBufferNano parser) throws IOException {
        // This local tag shadows the field of the same name, which is why the field is reached
        // through this.tag below.
        int tag;

        while (true) {
            tag = parser.readTag();

            switch (tag) {
                case 0: // No more data
                    return this;

                case 10: // field=1, wiretype=2
                    if (meta == null) {
                        meta = new Item();
                    }
                    parser.readMessage(meta);
                    break;

                case 16: { // field=2, wiretype=0
                    int value = parser.readInt32();
                    // Only mode values 0 to 5 are kept. Any other value is dropped, and continue
                    // restarts the outer read loop without setting mode or its presence bit.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            mode = value;
                            presenceBits |= 1;
                            break;
                        default:
                            continue;
                    }
                    break;
                }

                case 26: // field=3, wiretype=2
                    name = parser.readString();
                    presenceBits |= 2;
                    break;

                case 34: // field=4, wiretype=2
                    label = parser.readString();
                    presenceBits |= 4;
                    break;

                case 42: // field=5, wiretype=2
                    this.tag = parser.readString();
                    presenceBits |= 8;
                    break;

                case 48: { // field=6, wiretype=0
                    // This is the unpacked form. The library counts the run of consecutive tag-48
                    // values, including the current one. The loop consumes the following tag for
                    // every value but the last, so the outer loop still reads the next field's
                    // tag.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(parser, 48);
                    int i = codes == null ? 0 : codes.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(codes, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = parser.readInt32();
                        parser.readTag();
                    }
                    newArray[i] = parser.readInt32();
                    codes = newArray;
                    break;
                }

                case 50: { // field=6, wiretype=2
                    int length = parser.readRawVarint32();
                    // This is the packed form. The limit confines reads to the payload, the first
                    // pass only counts varints, and rewinding lets the second pass fill an array
                    // sized once. For a 3-byte payload holding 1, 2 and 3, arrayLength is 3, and
                    // the three values are appended after the existing codes.
                    int limit = parser.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = parser.getPosition();
                    while (parser.getBytesUntilLimit() > 0) {
                        parser.readInt32();
                        ++arrayLength;
                    }
                    parser.rewindToPosition(startPos);
                    int i = this.codes == null ? 0 : this.codes.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.codes, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; ++i) {
                        newArray[i] = parser.readInt32();
                    }
                    this.codes = newArray;
                    // Restores the outer limit so parsing resumes after the packed payload.
                    parser.popLimit(limit);
                    break;
                }

                default:
                    if (!WireFormatNano.parseUnknownField(parser, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Stores the value as given and marks mode present, so field 2 is written even when the value
     * is 0.
     */
    public Query setMode(int value) {
        mode = value;
        presenceBits |= 1;
        return this;
    }

    /**
     * Null is rejected before any state changes; a non-null label sets bit 4 and is written as
     * field 4.
     */
    public Query setLabel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        label = value;
        presenceBits |= 4;
        return this;
    }

    public Query setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name = value;
        presenceBits |= 2;
        return this;
    }

    public Query setTag(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        tag = value;
        presenceBits |= 8;
        return this;
    }
}
