/*
 * Protobuf-nano message pairing a nested Item header as field 1 with a string label as field 2.
 * The header counts as present when non-null. The label counts only once presence bit 0x1 is set
 * by mergeFrom or setLabel.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class Envelope3 extends MessageNano {
    public Item header;
    private String label;
    private int presenceBits;

    public Envelope3() {
        clear();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if ((this.presenceBits & 0x1) != 0x0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.label);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if ((this.presenceBits & 0x1) != 0x0) {
            output.writeString(2, this.label);
        }
        super.writeTo(output);
    }

    public Envelope3 clear() {
        this.presenceBits = 0;
        this.header = null;
        this.label = "";

        this.cachedSize = -1;
        return this;
    }

    @Override
    public Envelope3 mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 10 is field 1 and 18 is field 2, both length-delimited; 0 signals the end of input.
            final int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 18: {
                    final String value = input.readString();
                    this.label = value;
                    this.presenceBits |= 1;
                    continue;
                }
                case 10: {
                    // Repeated header fields merge into one Item rather than replacing it, so an
                    // instance reused across merges accumulates header data.
                    if (this.header == null) {
                        this.header = new Item();
                    }
                    input.readMessage(this.header);
                    continue;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }

    /**
     * Rejects null so the presence bit is never set alongside a null label that writeTo would then
     * hand to writeString. Returns this so calls can chain.
     */
    public Envelope3 setLabel(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.label = value;
        this.presenceBits |= 1;
        return this;
    }

}
