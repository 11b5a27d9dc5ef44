/*
 * Carries a mode code, a version number and a list of strings as a protobuf-nano message. mode and
 * version are written only when their presence bits are set. The public tags array is written as
 * one field-3 entry per non-null element, with no presence bit. mergeFrom limits mode to 0 through
 * 15 and appends each run of field-3 strings to whatever tags already holds, so merging twice
 * concatenates the lists.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class VersionedTags extends MessageNano {

    /**
     * Bit 1 marks mode (field 1) and bit 2 marks version (field 2).
     */
    private int bits;

    private int mode;

    private long version;

    /**
     * Public and replaceable by callers. Null elements are skipped when sizing and writing, so
     * they never appear on the wire.
     */
    public String[] tags;

    public VersionedTags() {
        reset();
    }

    public static VersionedTags parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VersionedTags(), data);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, mode);
        }
        if ((bits & 2) != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, version);
        }
        if (this.tags != null && this.tags.length > 0) {
            int dataSize = 0;
            int dataSize0 = 0;
            for (int i = 0; i < this.tags.length; i++) {
                final String element = this.tags[i];
                // Null entries are neither counted nor sized, matching writeTo, which also skips
                // them.
                if (element != null) {
                    dataSize0++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // One tag byte per written element, since tag 26 fits in a byte. For {"ab", null,
            // "c"}: data 3 + 2 = 5, plus 2 tag bytes = 7.
            size += 1 * dataSize0;
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((bits & 1) != 0) {
            output.writeInt32(1, mode);
        }
        if ((bits & 2) != 0) {
            output.writeInt64(2, version);
        }
        if (this.tags != null && this.tags.length > 0) {
            for (int i = 0; i < this.tags.length; i++) {
                final String element = this.tags[i];
                if (element != null) {
                    output.writeString(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    public VersionedTags reset() {
        bits = 0;
        mode = 0;
        version = 0L;
        // The shared empty string array from WireFormatNano serves as the no-tags default.
        tags = WireFormatNano.EMPTY_STRING_ARRAY;
        cachedSize = -1;
        return this;
    }

    /**
     * Returns 0 both when field 2 was absent and when 0 was read.
     */
    public long getVersion() {
        return version;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public VersionedTags mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                case 8: {
                    // Tag 8 is field 1 varint. Mode accepts 0 through 15; any other value is
                    // consumed and dropped, leaving mode and its bit unchanged.
                    final int value = input.readInt32();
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
                            mode = value;
                            bits |= 0x00000001;
                            break;
                    }
                    break;
                }
                case 16: {
                    version = input.readInt64();
                    bits |= 0x00000002;
                    break;
                }
                case 26: {
                    // Counts this entry and any directly following tag-26 entries, so one new
                    // array holds the whole run after the existing tags. For example, three
                    // adjacent strings give 3. readTag inside the loop consumes each following
                    // tag, and the last string is read without one.
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    final int curLength = tags == null ? 0 : tags.length;
                    final int newLength = curLength + arrayLength;
                    final String[] newArray = new String[newLength];
                    if (curLength != 0) {
                        java.lang.System.arraycopy(tags, 0, newArray, 0, curLength);
                    }
                    for (int i = curLength; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[newArray.length - 1] = input.readString();
                    tags = newArray;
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
