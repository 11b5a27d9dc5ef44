/*
 * Carries an optional nested Item in field 1 and a string text in field 2 with a presence bit.
 * Text is written only once it has been read from the wire or set through setText(), even if it is
 * empty. clear() resets text to the empty string and drops the bit. Repeated Item occurrences
 * merge into one child, while a repeated text field overwrites the earlier string.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class NamedMessage extends MessageNano {

    private int bitField0_;
    public Item child;
    /**
     * Defaults to the empty string and is never null.
     */
    private String text;

    public NamedMessage() { clear(); }

    public NamedMessage clear() {
        bitField0_ = 0;
        child = null;
        text = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public NamedMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) break;
            switch (tag) {
                case 10:
                    if (child == null) child = new Item();
                    input.readMessage(child);
                    break;
                // Tag 18 is field 2 as a length-delimited string; a later occurrence replaces the
                // earlier text.
                case 18:
                    text = input.readString();
                    bitField0_ |= 1;
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
        return this;
    }

    public NamedMessage setText(String value) {
        // Rejects null so that computeSerializedSize() and writeTo() never see a null text once the bit is set.
        if (value == null) throw new NullPointerException();
        bitField0_ |= 1;
        text = value;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (child != null) size += CodedOutputByteBufferNano.computeMessageSize(1, child);
        // The text is counted only when its bit is set, matching the same gate in writeTo().
        if ((bitField0_ & 1) != 0) size += CodedOutputByteBufferNano.computeStringSize(2, text);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (child != null) output.writeMessage(1, child);
        if ((bitField0_ & 1) != 0) output.writeString(2, text);
        super.writeTo(output);
    }
}
