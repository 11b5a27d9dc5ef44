/*
 * Interval pairs an optional Item with two int64 timestamps, start and end, mapped to fields 1 to
 * 3 of the protobuf nano wire format. The timestamps have presence bits, set by the setters and by
 * mergeFrom. A timestamp of zero that was set explicitly is therefore still written, while one
 * never set is left out. meta counts as present whenever it is non-null. reset clears the bits,
 * the values and the cached size together.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class Interval extends MessageNano {
    public Item meta;
    private long startTime;
    private long endTime;
    /**
     * Bit 1 marks startTime as set and bit 2 marks endTime as set.
     */
    private int presenceBits;

    public Interval() {
        reset();
    }

    @Override
    protected int computeSerializedSize() {
        // Must count exactly the fields that writeTo() writes, under the same presence conditions, or the
        // sized output will not match the bytes written.
        int size = super.computeSerializedSize();

        if (meta != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, meta);
        }
        if ((presenceBits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, startTime);
        }
        if ((presenceBits & 2) != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, endTime);
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (meta != null) {
            output.writeMessage(1, meta);
        }
        if ((presenceBits & 1) != 0) {
            output.writeInt64(2, startTime);
        }
        if ((presenceBits & 2) != 0) {
            output.writeInt64(3, endTime);
        }

        super.writeTo(output);
    }

    public Interval reset() {
        presenceBits = 0;

        meta = null;
        startTime = 0L;
        endTime = 0L;

        cachedSize = -1;
        return this;
    }

    @Override
    public Interval mergeFrom(CodedInputByteBufferNano parser) throws IOException {
        int tag;

        while (true) {
            tag = parser.readTag();

            switch (tag) {
                case 0: // No more data
                    return this;

                case 10: // field=1, wiretype=2
                    // Repeated field-1 records merge into a single Item, which is created only
                    // while meta is still null.
                    if (meta == null) {
                        meta = new Item();
                    }
                    parser.readMessage(meta);
                    break;

                case 16: // field=2, wiretype=0
                    startTime = parser.readInt64();
                    presenceBits |= 1;
                    break;

                case 24: // field=3, wiretype=0
                    endTime = parser.readInt64();
                    presenceBits |= 2;
                    break;

                default:
                    // Unknown fields are skipped. A false result comes only from an end-group tag,
                    // and it ends parsing of this message.
                    if (!WireFormatNano.parseUnknownField(parser, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Returns this so calls can be chained. Calling it marks startTime present, so a value of 0 is
     * still written as field 2.
     */
    public Interval setStartTime(long value) {
        startTime = value;
        presenceBits |= 1;
        return this;
    }

    public Interval setEndTime(long value) {
        endTime = value;
        presenceBits |= 2;
        return this;
    }
}
