/*
 * Summary maps an enum-like int32 code, an int64 size and a repeated string list of names to
 * fields 1 to 3 of the protobuf nano wire format. parseFrom fills a fresh instance through
 * mergeFrom, which sets presence bits for code and size and appends names. computeSerializedSize
 * and writeTo then include code and size only when their bits are set, and each non-null name
 * once.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class Summary extends MessageNano {
    private long size;
    private int code;
    /**
     * Public, so callers may replace it; a null array and null entries are both skipped when
     * sizing and writing.
     */
    public String[] names;
    /**
     * Bit 1 marks code as read and bit 2 marks size as read.
     */
    private int presenceBits;

    public Summary() {
        reset();
    }

    public static Summary parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Summary(), data);
    }

    @Override
    protected int computeSerializedSize() {
        // This local size shadows the field of the same name, which is why the int64 field is read
        // as this.size below.
        int size = super.computeSerializedSize();

        if ((presenceBits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        if ((presenceBits & 2) != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.size);
        }
        if (names != null && names.length > 0) {
            int dataSize = 0;
            int dataCount = 0;
            for (int i = 0; i < names.length; ++i) {
                String element = names[i];
                if (element != null) {
                    ++dataCount;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // Field 3's tag 26 fits in one byte, so one byte is added per non-null name. For names
            // {"ab", null}, "ab" costs a length byte plus 2 bytes, giving 3 + 1 = 4.
            size += dataSize + (1 * dataCount);
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((presenceBits & 1) != 0) {
            output.writeInt32(1, code);
        }
        if ((presenceBits & 2) != 0) {
            // No local variable shadows it here, so size refers to the int64 field.
            output.writeInt64(2, size);
        }
        if (names != null && names.length > 0) {
            for (int i = 0; i < names.length; ++i) {
                String element = names[i];
                if (element != null) {
                    output.writeString(3, element);
                }
            }
        }

        super.writeTo(output);
    }

    public Summary reset() {
        presenceBits = 0;

        size = 0L;
        code = 0;
        names = WireFormatNano.EMPTY_STRING_ARRAY;

        cachedSize = -1;
        return this;
    }

    @Override
    public Summary mergeFrom(CodedInputByteBufferNano parser) throws IOException {
        int tag;

        while (true) {
            tag = parser.readTag();

            switch (tag) {
                case 0: // No more data
                    return this;

                case 8: { // field=1, wiretype=0
                    int value = parser.readInt32();
                    // Only codes 0 to 15 are kept. Anything else is skipped by continuing the
                    // outer loop, without touching code or bit 1.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                            code = value;
                            presenceBits |= 1;
                            break;
                        default:
                            continue;
                    }
                    break;
                }

                case 16: // field=2, wiretype=0
                    size = parser.readInt64();
                    presenceBits |= 2;
                    break;

                case 26: { // field=3, wiretype=2
                    // Counts the run of consecutive field-3 strings, including the current one,
                    // and appends them after any existing names. The last string is read without a
                    // following readTag, so the outer loop reads the next tag itself.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(parser, 26);
                    int i = names == null ? 0 : names.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(names, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = parser.readString();
                        parser.readTag();
                    }
                    newArray[i] = parser.readString();
                    names = newArray;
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
     * Returns 0 when field 2 was never read.
     */
    public long getSize() {
        return size;
    }

    public int getCode() {
        return code;
    }
}
