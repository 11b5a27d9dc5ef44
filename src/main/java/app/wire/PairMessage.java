/*
 * Combines an optional Item in field 1 and an optional PackedIntMessage in field 2, each present
 * when non-null. mergeFrom() creates each child the first time it appears and merges later
 * occurrences into it, so the PackedIntMessage's repeated values accumulate across occurrences.
 * Sizing and writing delegate to the children's own encodings and follow the same field order.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class PairMessage extends MessageNano {

    public Item first;
    public PackedIntMessage second;

    public PairMessage() { clear(); }

    public PairMessage clear() {
        first = null;
        second = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public PairMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) break;
            switch (tag) {
                case 10:
                    if (first == null) first = new Item();
                    input.readMessage(first);
                    break;
                // Tag 18 is field 2 as an embedded message; readMessage() limits
                // PackedIntMessage.mergeFrom() to that message's length-prefixed bytes.
                case 18:
                    if (second == null) second = new PackedIntMessage();
                    input.readMessage(second);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (first != null) size += CodedOutputByteBufferNano.computeMessageSize(1, first);
        if (second != null) size += CodedOutputByteBufferNano.computeMessageSize(2, second);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (first != null) output.writeMessage(1, first);
        if (second != null) output.writeMessage(2, second);
        super.writeTo(output);
    }
}
