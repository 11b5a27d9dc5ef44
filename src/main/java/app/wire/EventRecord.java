/*
 * Represents an event as a protobuf-nano message with thirteen optional scalar fields: ten
 * strings, an int64 at field 5, and int32s at fields 8 and 10. Each field has its own presence
 * bit. mergeFrom sets the bit when it reads the field, and computeSerializedSize and writeTo test
 * the bits in matching field order. Field 10 is parsed as an enumeration limited to 0, 1 and 2;
 * any other value is read and dropped. A lazily created, shared empty array serves callers that
 * need a zero-length EventRecord array.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InternalNano;
import java.io.IOException;

public final class EventRecord extends MessageNano {

    /**
     * Written once by emptyArray. Because it is volatile, a thread that sees it non-null also sees
     * the finished array.
     */
    private static volatile EventRecord[] EMPTY;

    /**
     * Bits 0x1 through 0x1000 mark fields 1 through 13. For example, 0x200 marks level (field 10)
     * and 0x1000 marks note (field 13).
     */
    private int bits;

    private String name;
    private String displayName;
    private String type;
    private String label;
    private long timestamp;
    private String summary;
    private String detail;

    private int count;
    private String path;
    private int level;
    private String host;
    private String region;
    private String note;

    public EventRecord() {
        reset();
    }

    /**
     * Double-checked lazy init. The volatile EMPTY is set once under the shared InternalNano.LAZY_INIT_LOCK lock and
     * then reused.
     */
    public static EventRecord[] emptyArray() {
        if (EMPTY == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // The second check, inside the lock, stops two threads that both passed the first
                // check from each creating an array.
                if (EMPTY == null) {
                    EMPTY = new EventRecord[0];
                }
            }
        }
        return EMPTY;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, name);
        }
        if ((bits & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, displayName);
        }
        if ((bits & 4) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, type);
        }
        if ((bits & 8) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, label);
        }
        if ((bits & 0x00000010) != 0) {
            // An int64 is a varint, so a negative timestamp takes 10 bytes plus its tag.
            size += CodedOutputByteBufferNano.computeInt64Size(5, timestamp);
        }
        if ((bits & 0x00000020) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(6, summary);
        }
        if ((bits & 0x00000040) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(7, detail);
        }
        if ((bits & 0x00000080) != 0) {
            // A negative int32 is written as a sign-extended 10-byte varint, so count and level
            // cost the most bytes when negative.
            size += CodedOutputByteBufferNano.computeInt32Size(8, count);
        }
        if ((bits & 0x00000100) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(9, path);
        }
        if ((bits & 0x00000200) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, level);
        }
        if ((bits & 0x00000400) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(11, host);
        }
        if ((bits & 0x00000800) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(12, region);
        }
        if ((bits & 0x00001000) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(13, note);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in the same order and under the same bit tests as in
        // computeSerializedSize, so the bytes written match the cached size.
        if ((bits & 1) != 0) {
            output.writeString(1, name);
        }
        if ((bits & 2) != 0) {
            output.writeString(2, displayName);
        }
        if ((bits & 4) != 0) {
            output.writeString(3, type);
        }
        if ((bits & 8) != 0) {
            output.writeString(4, label);
        }
        if ((bits & 0x00000010) != 0) {
            output.writeInt64(5, timestamp);
        }
        if ((bits & 0x00000020) != 0) {
            output.writeString(6, summary);
        }
        if ((bits & 0x00000040) != 0) {
            output.writeString(7, detail);
        }
        if ((bits & 0x00000080) != 0) {
            output.writeInt32(8, count);
        }
        if ((bits & 0x00000100) != 0) {
            output.writeString(9, path);
        }
        if ((bits & 0x00000200) != 0) {
            output.writeInt32(10, level);
        }
        if ((bits & 0x00000400) != 0) {
            output.writeString(11, host);
        }
        if ((bits & 0x00000800) != 0) {
            output.writeString(12, region);
        }
        if ((bits & 0x00001000) != 0) {
            output.writeString(13, note);
        }
        super.writeTo(output);
    }

    public EventRecord reset() {
        // Clears every presence bit, so nothing is written until mergeFrom reads fields again.
        // cachedSize -1 marks the cached size as stale.
        bits = 0;
        name = "";
        displayName = "";
        type = "";
        label = "";
        timestamp = 0L;
        summary = "";
        detail = "";
        count = 0;
        path = "";
        level = 0;
        host = "";
        region = "";
        note = "";
        cachedSize = -1;
        return this;
    }

    public String getType() {
        return type;
    }

    public String getHost() {
        return host;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * After parsing this is only 0, 1 or 2, because mergeFrom drops other values. It is also 0
     * when field 10 was absent.
     */
    public int getLevel() {
        return level;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public String getNote() {
        return note;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getRegion() {
        return region;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * Returns 0 both when field 5 was absent and when it was read as 0.
     */
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public EventRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // The default branch sits before the numbered cases, but Java still sends only
            // unlisted tags to it.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    name = input.readString();
                    bits |= 0x00000001;
                    break;
                }
                case 18: {
                    displayName = input.readString();
                    bits |= 0x00000002;
                    break;
                }
                case 26: {
                    type = input.readString();
                    bits |= 0x00000004;
                    break;
                }
                case 34: {
                    label = input.readString();
                    bits |= 0x00000008;
                    break;
                }
                // Tag 40 is field 5 with wire type 0 (varint): 5*8 + 0.
                case 40: {
                    timestamp = input.readInt64();
                    bits |= 0x00000010;
                    break;
                }
                case 50: {
                    summary = input.readString();
                    bits |= 0x00000020;
                    break;
                }
                case 58: {
                    detail = input.readString();
                    bits |= 0x00000040;
                    break;
                }
                // Tag 64 is field 8 varint: 8*8 + 0.
                case 64: {
                    count = input.readInt32();
                    bits |= 0x00000080;
                    break;
                }
                case 74: {
                    path = input.readString();
                    bits |= 0x00000100;
                    break;
                }
                case 80: {
                    // Tag 80 is field 10 varint. The value is always consumed, so the stream stays
                    // aligned. A value such as 5 leaves level and its bit as they were, so it is
                    // neither kept nor written back out.
                    final int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            level = value;
                            bits |= 0x00000200;
                            break;
                    }
                    break;
                }
                case 90: {
                    host = input.readString();
                    bits |= 0x00000400;
                    break;
                }
                case 98: {
                    region = input.readString();
                    bits |= 0x00000800;
                    break;
                }
                case 106: {
                    note = input.readString();
                    bits |= 0x00001000;
                    break;
                }
            }
        }
    }

}
