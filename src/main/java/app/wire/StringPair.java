/*
 * Protobuf-nano message of two strings, left as field 1 and right as field 2, each with a presence
 * bit (0x1, 0x2). The setters and mergeFrom turn the bits on, and clear turns them off. Only set
 * strings are sized and written, so an explicitly set empty string is still emitted while an unset
 * one is not.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class StringPair extends MessageNano {
    private int presenceBits;

    public String getRight() {
        return this.right;
    }

    public String getLeft() {
        return this.left;
    }

    private String left;
    private String right;

    /**
     * Reports whether right was set by setRight or parsed. getRight alone cannot show this,
     * because an unset right reads as the cleared default.
     */
    public boolean hasRight() {
        return (this.presenceBits & 0x2) != 0x0;
    }

    public StringPair() {
        clear();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((this.presenceBits & 0x1) != 0x0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.left);
        }
        if ((this.presenceBits & 0x2) != 0x0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.right);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.presenceBits & 0x1) != 0x0) {
            output.writeString(1, this.left);
        }
        if ((this.presenceBits & 0x2) != 0x0) {
            output.writeString(2, this.right);
        }
        super.writeTo(output);
    }

    public StringPair clear() {
        this.presenceBits = 0;
        this.left = "";
        this.right = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public StringPair mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            // 18 is field 2 (right) and 10 is field 1 (left), both length-delimited; a later
            // occurrence of either overwrites the earlier one.
            switch (tag) {
                case 0: {
                    return this;
                }
                case 18: {
                    final String value = input.readString();
                    this.right = value;
                    this.presenceBits |= 2;
                    continue;
                }
                case 10: {
                    final String value2 = input.readString();
                    this.left = value2;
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

    /**
     * Null throws at once, so the presence bit never pairs with a null string; returns this so
     * calls can chain.
     */
    public StringPair setRight(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.right = value;
        this.presenceBits |= 2;
        return this;
    }

    /**
     * Same contract as setRight, for bit 0x1.
     */
    public StringPair setLeft(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.left = value;
        this.presenceBits |= 1;
        return this;
    }

}
