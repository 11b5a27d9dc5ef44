/*
 * Header wraps one optional Item message under field 1 for the protobuf nano wire format. meta is
 * sized and written only when non-null, and reset clears it back to null.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class Header extends MessageNano {
    public Item meta;

    public Header() {
        reset();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();

        if (meta != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, meta);
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (meta != null) {
            output.writeMessage(1, meta);
        }

        super.writeTo(output);
    }

    public Header reset() {
        meta = null;

        // Forces the serialized size to be recomputed now that meta is cleared.
        cachedSize = -1;
        return this;
    }

    @Override
    public Header mergeFrom(CodedInputByteBufferNano parser) throws IOException {
        int tag;

        while (true) {
            tag = parser.readTag();

            switch (tag) {
                case 0: // No more data
                    return this;

                case 10: // field=1, wiretype=2
                    // The Item is created only the first time field 1 is seen. Later field-1
                    // records merge into that same Item rather than replacing it, following
                    // protobuf's rule for singular message fields.
                    if (meta == null) {
                        meta = new Item();
                    }
                    parser.readMessage(meta);
                    break;

                default:
                    if (!WireFormatNano.parseUnknownField(parser, tag)) {
                        return this;
                    }
            }
        }
    }
}
