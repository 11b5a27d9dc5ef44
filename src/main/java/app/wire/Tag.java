/*
 * Holds a label and a description as a protobuf-nano message at fields 1 and 2, each written only
 * when its presence bit is set. mergeFrom sets the bits as it reads tags 10 and 18, and reset
 * clears them. emptyArray lazily builds one shared zero-length Tag array under the library's
 * common lazy-init lock.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InternalNano;
import java.io.IOException;

public final class Tag extends MessageNano {

    /**
     * Volatile, so the unlocked read in emptyArray sees a fully published array.
     */
    private static volatile Tag[] EMPTY;

    private int bits;

    private String label;
    private String description;

    public Tag() {
        reset();
    }

    public static Tag[] emptyArray() {
        // The unlocked first check lets every call after the first skip the lock. The locked
        // second check ensures that concurrent first callers create only one array.
        if (EMPTY == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (EMPTY == null) {
                    EMPTY = new Tag[0];
                }
            }
        }
        return EMPTY;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, label);
        }
        if ((bits & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, description);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((bits & 1) != 0) {
            output.writeString(1, label);
        }
        if ((bits & 2) != 0) {
            output.writeString(2, description);
        }
        super.writeTo(output);
    }

    public Tag reset() {
        // Clears both presence bits, so nothing is written until a field is read again. cachedSize
        // -1 marks the cached size as stale.
        bits = 0;
        label = "";
        description = "";
        cachedSize = -1;
        return this;
    }

    /**
     * Returns an empty string both when field 2 was absent and when it was present but empty.
     */
    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public Tag mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                // Tags 10 and 18 are fields 1 and 2 with wire type 2 (8*field + 2). A repeated tag
                // overwrites the earlier value.
                case 10: {
                    label = input.readString();
                    bits |= 0x00000001;
                    break;
                }
                case 18: {
                    description = input.readString();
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
