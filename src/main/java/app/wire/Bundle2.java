/*
 * Holds a protobuf-nano message with a timestamp, a count, a repeated list of Tag messages and a
 * comment string, and converts it to and from the wire format. Scalar fields record whether they
 * were set in presenceBits: bit 0x1 is timestamp, 0x2 is count and 0x4 is comment. Only set
 * scalars are sized and written, while entries are written for every non-null element.
 * computeSerializedSize and writeTo walk fields 1 to 4 in the same order, so the computed size
 * matches the bytes written. mergeFrom reads into this instance without clearing it, so merging
 * twice appends to earlier entries.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InternalNano;
import java.io.IOException;

public final class Bundle2 extends MessageNano {
    public Tag[] entries;
    private int count;
    private long timestamp;
    /**
     * Bitmask of set scalar fields; a field whose bit is off is left out of the output whatever
     * its value holds.
     */
    private int presenceBits;
    private String comment;
    /**
     * Shared zero-length array built lazily by emptyArray; volatile so a thread taking the
     * unlocked fast path sees a fully published array.
     */
    private static volatile Bundle2[] cachedEmptyArray;

    public String getComment() {
        return this.comment;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getCount() {
        return this.count;
    }

    public Bundle2() {
        clear();
    }

    public static Bundle2[] emptyArray() {
        Bundle2[] a;
        if ((a = Bundle2.cachedEmptyArray) == null) {
            // The second null check under the library-wide lock stops two threads from each
            // creating an array; later callers skip the lock entirely.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if ((a = Bundle2.cachedEmptyArray) == null) {
                    a = (Bundle2.cachedEmptyArray = new Bundle2[0]);
                }
            }
        }
        return a;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((this.presenceBits & 0x1) != 0x0) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
        }
        if ((this.presenceBits & 0x2) != 0x0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
        }
        // Null slots are skipped here and in writeTo alike, so an array with holes serializes as
        // only its non-null elements.
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; ++i) {
                final Tag element = this.entries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if ((this.presenceBits & 0x4) != 0x0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.comment);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.presenceBits & 0x1) != 0x0) {
            output.writeInt64(1, this.timestamp);
        }
        if ((this.presenceBits & 0x2) != 0x0) {
            output.writeInt32(2, this.count);
        }
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; ++i) {
                final Tag element = this.entries[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if ((this.presenceBits & 0x4) != 0x0) {
            output.writeString(4, this.comment);
        }
        super.writeTo(output);
    }

    public Bundle2 clear() {
        this.presenceBits = 0;
        this.timestamp = 0L;
        this.count = 0;
        this.entries = Tag.emptyArray();
        this.comment = "";
        // -1 marks the cached size as stale, so the next getSerializedSize recomputes it instead
        // of returning the size of the old contents.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public Bundle2 mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number shifted left three bits ORed with the wire type: 34 is
            // field 4 length-delimited, 26 is field 3 length-delimited, 16 is field 2 varint and 8
            // is field 1 varint; 0 means the input is exhausted.
            final int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 34: {
                    final String value = input.readString();
                    this.comment = value;
                    this.presenceBits |= 4;
                    continue;
                }
                case 26: {
                    // append the run of consecutive entries carrying this tag to the existing array
                    final int repeatedLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    final Tag[] newEntries;
                    final Tag[] oldEntries = this.entries;
                    final int n = repeatedLength + ((oldEntries == null) ? 0 : oldEntries.length);
                    final int n2 = ((oldEntries == null) ? 0 : oldEntries.length);
                    newEntries = new Tag[n];
                    if (n2 != 0) {
                        System.arraycopy(oldEntries, 0, newEntries, 0, n2);
                    }
                    for (int j = n2; j < newEntries.length - 1; ++j) {
                        newEntries[j] = new Tag();
                        input.readMessage(newEntries[j]);
                        input.readTag();
                    }
                    newEntries[newEntries.length - 1] = new Tag();
                    input.readMessage(newEntries[newEntries.length - 1]);
                    this.entries = newEntries;
                    continue;
                }
                case 16: {
                    final int value2 = input.readInt32();
                    // Only values -1 through 8 are stored; any other value is read and dropped,
                    // leaving count and bit 0x2 as they were.
                    switch (value2) {
                        case -1:
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8: {
                            this.count = value2;
                            this.presenceBits |= 2;
                            continue;
                        }
                    }
                    continue;
                }
                case 8: {
                    final long value3 = input.readInt64();
                    this.timestamp = value3;
                    this.presenceBits |= 1;
                    continue;
                }
                default: {
                    // Any other tag is skipped; a false result, which the library gives for an
                    // end-group tag, stops the merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }


}
