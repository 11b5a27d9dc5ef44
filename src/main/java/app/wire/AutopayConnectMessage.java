/*
 * Nano protobuf message for the Autopay connect call, with size, write and merge code written out.
 * Sizing and writing must agree. Both skip null messages and unset presence bits, and both go in
 * field order. Merging reads tag by tag until the input ends or an end-group tag appears. It
 * merges nested messages into existing ones and sets presence bits for scalars.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Autopay connect confirmation: {1 Item header, 2 StringPair phone, 3 int64 authConfirmId,
 * 4 str code}; the id and code are written only when their presence bits are set, the messages
 * when non-null.
 */
public final class AutopayConnectMessage extends MessageNano {
    public Item header;
    public StringPair phone;
    /**
     * Bit 1 marks authConfirmId as set and bit 2 marks code; only the setters and mergeFrom set
     * them.
     */
    private int presenceBits;
    private long authConfirmId;
    private String code;

    public AutopayConnectMessage() {
        clear();
    }

    @Override
    protected int computeSerializedSize() {
        // MessageNano's base size is 0, so the result is the sum of the fields added below.
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        if (phone != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, phone);
        }
        if ((presenceBits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, authConfirmId);
        }
        if ((presenceBits & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, code);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        if (phone != null) {
            output.writeMessage(2, phone);
        }
        if ((presenceBits & 1) != 0) {
            output.writeInt64(3, authConfirmId);
        }
        if ((presenceBits & 2) != 0) {
            output.writeString(4, code);
        }
        super.writeTo(output);
    }

    public AutopayConnectMessage clear() {
        // With the bits reset, a cleared message writes no id or code even though those fields
        // hold defaults.
        presenceBits = 0;
        header = null;
        phone = null;
        authConfirmId = 0L;
        code = "";
        // -1 marks the cached size as stale, so getSerializedSize recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public AutopayConnectMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number times 8 plus the wire type. 10 = 1*8+2 and 18 = 2*8+2 are
            // messages, 24 = 3*8+0 is a varint, 34 = 4*8+2 is a string, and 0 means end of input.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated field 1 merges into the same header instead of replacing it.
                    if (header == null) {
                        header = new Item();
                    }
                    input.readMessage(header);
                    break;
                case 18:
                    if (phone == null) {
                        phone = new StringPair();
                    }
                    input.readMessage(phone);
                    break;
                case 24:
                    authConfirmId = input.readInt64();
                    presenceBits |= 1;
                    break;
                case 34:
                    code = input.readString();
                    presenceBits |= 2;
                    break;
                default:
                    // Unknown fields are skipped; false comes back on an end-group tag, which ends
                    // this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public AutopayConnectMessage setAuthConfirmId(long value) {
        authConfirmId = value;
        presenceBits |= 1;
        return this;
    }

    public AutopayConnectMessage setCode(String value) {
        // Rejecting null keeps code non-null for computeStringSize and writeString.
        if (value == null) {
            throw new NullPointerException();
        }
        code = value;
        presenceBits |= 2;
        return this;
    }
}
