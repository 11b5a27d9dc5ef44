/*
 * Holds one optional nested Item under field 1 and converts it to and from the protobuf wire
 * format using the nano runtime. The child counts as present only when it is non-null, so
 * computeSerializedSize() and writeTo() both test for null and must stay in step. mergeFrom()
 * creates the child the first time field 1 appears and merges any later occurrences into that same
 * instance.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ContainerMessage extends MessageNano {

    public Item child;

    public ContainerMessage() {
        clear();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (child != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, child);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (child != null) {
            output.writeMessage(1, child);
        }
        super.writeTo(output);
    }

    public ContainerMessage clear() {
        child = null;
        // Marks the cached size as unknown, so the next size query recomputes it instead of
        // reusing a stale value.
        cachedSize = -1;
        return this;
    }

    @Override
    public ContainerMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) break;
            switch (tag) {
                // Tag 10 is field 1 with wire type 2 (length-delimited), which is how an embedded
                // message is encoded.
                case 10: {
                    if (this.child == null) {
                        this.child = new Item();
                    }
                    input.readMessage(this.child);
                } break;
                default: {
                    // A false result from parseUnknownField ends parsing early and returns the
                    // message as read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
        return this;
    }
}
