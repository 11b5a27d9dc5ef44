/*
 * Pairs a header with a position in one protobuf-nano message. Both are nested messages that count
 * as present when non-null. mergeFrom creates each one lazily on its first tag and merges later
 * occurrences into it.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * {1 Item header, 2 ScaleOffset position}, each written when non-null.
 */
public final class ShareLocationMessage extends MessageNano {
    public Item header;
    public ScaleOffset position;

    public ShareLocationMessage() {
        clear();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        // Sizing and writing test the same conditions in the same order, so the cached size
        // matches the written bytes.
        if (position != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, position);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        if (position != null) {
            output.writeMessage(2, position);
        }
        super.writeTo(output);
    }

    public ShareLocationMessage clear() {
        header = null;
        position = null;
        // Minus one makes the library recompute the size before the next write.
        cachedSize = -1;
        return this;
    }

    @Override
    public ShareLocationMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (header == null) {
                        header = new Item();
                    }
                    input.readMessage(header);
                    break;
                // Tag 18 is field 2 with the length-delimited wire type. readMessage reads the
                // length prefix and fills position up to that bound.
                case 18:
                    if (position == null) {
                        position = new ScaleOffset();
                    }
                    input.readMessage(position);
                    break;
                default:
                    // Unknown fields are skipped and not kept, and a false return ends the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }
}
