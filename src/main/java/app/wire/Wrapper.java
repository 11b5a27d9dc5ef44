/*
 * Wraps a single optional Item as field 1 of a protobuf-nano message, with null meaning absent.
 * mergeFrom creates the Item on the first field-1 tag and merges each later one into it.
 * computeSerializedSize and writeTo include the item only when it is non-null.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class Wrapper extends MessageNano {

    public Item item;

    public Wrapper() {
        reset();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        Item local = this.item;
        if (local != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, local);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        Item local = this.item;
        if (local != null) {
            output.writeMessage(1, local);
        }
        super.writeTo(output);
    }

    public Wrapper reset() {
        // Drops the reference rather than resetting the Item itself, so any caller still holding
        // the old Item sees it unchanged.
        item = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public Wrapper mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                // Tag 10 is field 1, length-delimited. readMessage reads the length and parses the
                // Item within it, merging into an existing one if present.
                case 10:
                    if (item == null) {
                        item = new Item();
                    }
                    input.readMessage(item);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

}
