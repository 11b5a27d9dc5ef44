/*
 * Encodes a device record of six scalar fields, a nested details message and a flag in
 * protobuf-nano form. Presence bits track which scalars were set by parsing. Sizing and writing
 * emit fields in number order, testing each bit, and treat details as present whenever it is
 * non-null. Values come in only through mergeFrom and leave through the getters, while emptyArray
 * hands out one shared zero-length Record array.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * A subscribed device: {1 str name, 2 str category, 3 int64 createdAt, 4 int64 updatedAt,
 * 5 str title, 6 str author, 7 UsageStats details, 8 bool enabled}. Scalars carry presence bits;
 * details is present when non-null.
 */
public final class Record extends MessageNano {
    /**
     * Volatile, so that under double-checked locking a thread that sees the reference also sees a
     * fully built array.
     */
    private static volatile Record[] emptyArray;

    public UsageStats details;
    /**
     * Bits 1, 2, 4, 8, 16 and 32 mark fields 1 to 6 in order, and bit 64 marks field 8. Field 7
     * has no bit and relies on non-null instead.
     */
    private int presenceBits;
    private String name;
    private String category;
    private long createdAt;
    private long updatedAt;
    private String title;
    private String author;
    private boolean enabled;

    /**
     * The first check skips the lock once the array exists. The second check, inside the lock,
     * stops two racing threads from each creating one, so every call returns the same instance.
     */
    public static Record[] emptyArray() {
        if (emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new Record[0];
                }
            }
        }
        return emptyArray;
    }

    public Record() {
        clear();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((presenceBits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, name);
        }
        if ((presenceBits & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, category);
        }
        if ((presenceBits & 4) != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, createdAt);
        }
        if ((presenceBits & 8) != 0) {
            // An int64 timestamp of 1,000,000 needs a three-byte varint, so field 4 then adds 4
            // bytes with its tag.
            size += CodedOutputByteBufferNano.computeInt64Size(4, updatedAt);
        }
        if ((presenceBits & 16) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, title);
        }
        if ((presenceBits & 32) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(6, author);
        }
        if (details != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, details);
        }
        if ((presenceBits & 64) != 0) {
            // A bool set by parsing is sent even when false, and always takes 2 bytes: tag 64 and
            // one value byte.
            size += CodedOutputByteBufferNano.computeBoolSize(8, enabled);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((presenceBits & 1) != 0) {
            output.writeString(1, name);
        }
        if ((presenceBits & 2) != 0) {
            output.writeString(2, category);
        }
        if ((presenceBits & 4) != 0) {
            output.writeInt64(3, createdAt);
        }
        if ((presenceBits & 8) != 0) {
            output.writeInt64(4, updatedAt);
        }
        if ((presenceBits & 16) != 0) {
            output.writeString(5, title);
        }
        if ((presenceBits & 32) != 0) {
            output.writeString(6, author);
        }
        if (details != null) {
            output.writeMessage(7, details);
        }
        if ((presenceBits & 64) != 0) {
            output.writeBool(8, enabled);
        }
        super.writeTo(output);
    }

    public Record clear() {
        presenceBits = 0;
        name = "";
        category = "";
        createdAt = 0L;
        updatedAt = 0L;
        title = "";
        author = "";
        details = null;
        enabled = false;
        // Minus one makes the library recompute the size instead of reusing the old value.
        cachedSize = -1;
        return this;
    }

    @Override
    public Record mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    name = input.readString();
                    presenceBits |= 1;
                    break;
                case 18:
                    category = input.readString();
                    presenceBits |= 2;
                    break;
                case 24:
                    createdAt = input.readInt64();
                    presenceBits |= 4;
                    break;
                case 32:
                    updatedAt = input.readInt64();
                    presenceBits |= 8;
                    break;
                case 42:
                    title = input.readString();
                    presenceBits |= 16;
                    break;
                case 50:
                    author = input.readString();
                    presenceBits |= 32;
                    break;
                // Tag 58 is field 7 with the length-delimited wire type. A second occurrence
                // merges into the existing details rather than replacing it.
                case 58:
                    if (details == null) {
                        details = new UsageStats();
                    }
                    input.readMessage(details);
                    break;
                // Tag 64 is field 8 with the varint wire type.
                case 64:
                    enabled = input.readBool();
                    presenceBits |= 64;
                    break;
                default:
                    // Unknown fields are skipped and not kept, and a false return stops the loop.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Getters return the cleared defaults (an empty string, 0 or false) when a field was absent,
     * and callers cannot tell that apart from a sent default.
     */
    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
