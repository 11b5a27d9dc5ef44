/*
 * Protobuf-nano message wrapping a single boolean, enabled, as field 1. parseFrom decodes a byte
 * array, and writeTo emits the flag only when parsing has set presence bit 0x1.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class FlagMessage extends MessageNano {
    private int presenceBits;
    private boolean enabled;

    public boolean isEnabled() {
        return this.enabled;
    }

    public FlagMessage() {
        clear();
    }

    public static FlagMessage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FlagMessage(), data);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // When set, the field costs two bytes, one for tag 8 and one for the 0 or 1 varint, so an
        // explicit false is still written.
        if ((this.presenceBits & 0x1) != 0x0) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.enabled);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.presenceBits & 0x1) != 0x0) {
            output.writeBool(1, this.enabled);
        }
        super.writeTo(output);
    }

    public FlagMessage clear() {
        this.presenceBits = 0;
        this.enabled = false;
        this.cachedSize = -1;
        return this;
    }
      @Override
    public FlagMessage mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 8: {
                    final boolean value = input.readBool();
                    this.enabled = value;
                    this.presenceBits |= 1;
                    continue;
                }
                default: {
                    // Tags other than 8 are skipped, so extra fields in the input do not fail the
                    // parse; a false result ends it.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }


}
