/*
 * Models a profile message holding a status code, a label string and an optional nested
 * ContactInfo at field 3. parseFrom creates a Profile and runs mergeFrom over the bytes; mergeFrom
 * passes the field-3 payload to ContactInfo's own mergeFrom through readMessage. Status and label
 * are written only when their presence bits are set, while contact is written whenever it is
 * non-null.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class Profile extends MessageNano {

    /**
     * Bit 1 marks status (field 1) and bit 2 marks label (field 2).
     */
    private int bits;

    private int status;

    private String label;

    /**
     * Public and null when absent. It is created on the first field-3 tag, and each later field-3
     * entry merges into the same object, overwriting or adding to the fields read earlier.
     */
    public ContactInfo contact;

    public Profile() {
        reset();
    }

    public static Profile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Profile(), data);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, status);
        }
        if ((bits & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, label);
        }
        ContactInfo local = this.contact;
        if (local != null) {
            // Counts the tag, the length prefix and the nested size, which ContactInfo computes
            // from its own presence bits.
            size += CodedOutputByteBufferNano.computeMessageSize(3, local);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((bits & 1) != 0) {
            output.writeInt32(1, status);
        }
        if ((bits & 2) != 0) {
            output.writeString(2, label);
        }
        ContactInfo local = this.contact;
        if (local != null) {
            output.writeMessage(3, local);
        }
        super.writeTo(output);
    }

    public Profile reset() {
        bits = 0;
        status = 0;
        label = "";
        contact = null;
        cachedSize = -1;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public Profile mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                case 8: {
                    // Status accepts only 0, 1 or 2. Any other value is consumed and dropped,
                    // leaving status and its bit unchanged.
                    final int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            status = value;
                            bits |= 0x00000001;
                            break;
                    }
                    break;
                }
                case 18: {
                    label = input.readString();
                    bits |= 0x00000002;
                    break;
                }
                // Tag 26 is field 3, length-delimited. readMessage reads the length and runs
                // ContactInfo.mergeFrom within that limit.
                case 26: {
                    if (contact == null) {
                        contact = new ContactInfo();
                    }
                    input.readMessage(contact);
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

}
