/*
 * Protobuf-nano message holding three strings, key, value and hint, plus an int type, as fields 1,
 * 2, 4 and 3 respectively. Each field is sized and written only when its presence bit is on, in
 * field-number order. The instance is filled only by mergeFrom. Getters return the stored value,
 * or the cleared default when the field was never parsed.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class LabelEntry extends MessageNano {
    /**
     * Bits are 0x1 key, 0x2 value, 0x4 type and 0x8 hint; clear resets all of them to 0.
     */
    private int presenceBits;

    public int getType() {
        return this.type;
    }

    private String key;
    private String hint;

    public String getHint() {
        return this.hint;
    }

    private String value;

    public String getValue() {
        return this.value;
    }

    private int type;

    public String getKey() {
        return this.key;
    }

    public LabelEntry() {
        clear();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((this.presenceBits & 0x1) != 0x0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
        }
        if ((this.presenceBits & 0x2) != 0x0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
        }
        if ((this.presenceBits & 0x4) != 0x0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
        }
        // writeTo checks the same bits in the same order. This size must stay in step with it,
        // because an enclosing message writes it as the nested length prefix.
        if ((this.presenceBits & 0x8) != 0x0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.hint);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.presenceBits & 0x1) != 0x0) {
            output.writeString(1, this.key);
        }
        if ((this.presenceBits & 0x2) != 0x0) {
            output.writeString(2, this.value);
        }
        if ((this.presenceBits & 0x4) != 0x0) {
            output.writeInt32(3, this.type);
        }
        if ((this.presenceBits & 0x8) != 0x0) {
            output.writeString(4, this.hint);
        }
        super.writeTo(output);
    }

    public LabelEntry clear() {
        this.presenceBits = 0;
        this.key = "";
        this.value = "";
        this.type = 0;
        this.hint = "";
        this.cachedSize = -1;
        return this;
    }
     @Override
    public LabelEntry mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            // 34 is field 4 (hint), 24 is field 3 (type, varint), 18 is field 2 (value) and 10 is
            // field 1 (key); the three strings are length-delimited.
            switch (tag) {
                case 0: {
                    return this;
                }
                case 34: {
                    final String value = input.readString();
                    this.hint = value;
                    this.presenceBits |= 8;
                    continue;
                }
                case 24: {
                    final int value2 = input.readInt32();
                    // values outside the known range are ignored
                    switch (value2) {
                        case 0:
                        case 1:
                        case 2: {
                            this.type = value2;
                            this.presenceBits |= 4;
                            continue;
                        }
                    }
                    continue;
                }
                case 18: {
                    final String value3 = input.readString();
                    this.value = value3;
                    this.presenceBits |= 2;
                    continue;
                }
                case 10: {
                    final String value4 = input.readString();
                    this.key = value4;
                    this.presenceBits |= 1;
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


}
