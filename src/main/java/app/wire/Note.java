/*
 * Note carries an optional Item under field 1 and an optional text string under field 2 in the
 * protobuf nano wire format. text is written only after setText or a parsed field-2 record has set
 * its presence bit. An empty string that was set explicitly is therefore still written, while the
 * reset default is not.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class Note extends MessageNano {
    private String text;
    public Item meta;
    /**
     * Only bit 1 is used, and it records that text was set.
     */
    private int presenceBits;
    public Note() {
        reset();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();

        if (meta != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, meta);
        }
        if ((presenceBits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, text);
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (meta != null) {
            output.writeMessage(1, meta);
        }
        if ((presenceBits & 1) != 0) {
            output.writeString(2, text);
        }

        super.writeTo(output);
    }

    public Note reset() {
        presenceBits = 0;

        meta = null;
        // text starts as an empty string rather than null, and setText refuses null.
        text = "";

        cachedSize = -1;
        return this;
    }

    @Override
    public Note mergeFrom(CodedInputByteBufferNano parser) throws IOException {
        int tag;

        while (true) {
            tag = parser.readTag();

            switch (tag) {
                case 0: // No more data
                    return this;

                case 10: // field=1, wiretype=2
                    if (meta == null) {
                        meta = new Item();
                    }
                    parser.readMessage(meta);
                    break;

                case 18: // field=2, wiretype=2
                    text = parser.readString();
                    presenceBits |= 1;
                    break;

                default:
                    if (!WireFormatNano.parseUnknownField(parser, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Throws NullPointerException before changing anything, so a failed call leaves text and its
     * presence bit untouched.
     */
    public Note setText(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        text = value;
        presenceBits |= 1;
        return this;
    }
}
