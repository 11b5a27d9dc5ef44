/*
 * Decodes and encodes a reply made of a status code and a list of proposal strings in
 * protobuf-nano form. parseFrom runs the whole byte array through mergeFrom on a fresh instance,
 * which grows proposals as field-2 entries arrive. Sizing and writing walk the same fields under
 * the same conditions, so the cached size fits the written bytes.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * {1 int32 status (presence bit), 2 repeated str proposals}; null proposals are skipped when
 * sizing and writing.
 */
public final class NickReply extends MessageNano {
    public String[] proposals;
    private int presenceBits;
    private int status;

    public NickReply() {
        clear();
    }

    /**
     * Malformed input raises InvalidProtocolBufferNanoException. A zero-length array yields a
     * cleared message with status 0 and no proposals.
     */
    public static NickReply parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NickReply(), data);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A negative status is sign-extended to a ten-byte varint, so status -1 costs 11 bytes
        // with its tag.
        if ((presenceBits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, status);
        }
        if (proposals != null) {
            for (String proposal : proposals) {
                // The array is public and may hold nulls. Skipping them in both passes keeps the
                // computed size equal to the bytes written.
                if (proposal != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, proposal);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((presenceBits & 1) != 0) {
            output.writeInt32(1, status);
        }
        if (proposals != null) {
            for (String proposal : proposals) {
                if (proposal != null) {
                    output.writeString(2, proposal);
                }
            }
        }
        super.writeTo(output);
    }

    public NickReply clear() {
        presenceBits = 0;
        status = 0;
        proposals = WireFormatNano.EMPTY_STRING_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public NickReply mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    status = input.readInt32();
                    presenceBits |= 1;
                    break;
                case 18: {
                    // The count covers this entry plus any field-2 tags directly after it, so it
                    // is at least 1 and grown.length - 1 is always a valid index.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int start = proposals == null ? 0 : proposals.length;
                    String[] grown = new String[start + count];
                    if (start != 0) {
                        System.arraycopy(proposals, 0, grown, 0, start);
                    }
                    // Every entry but the last consumes the next tag, which the count already
                    // showed is another field 2. The last entry leaves the following tag to the
                    // outer loop. With 2 old proposals and 3 new ones, grown has 5 slots: indices
                    // 2 and 3 are read here and index 4 below.
                    for (int i = start; i < grown.length - 1; i++) {
                        grown[i] = input.readString();
                        input.readTag();
                    }
                    grown[grown.length - 1] = input.readString();
                    proposals = grown;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public int getStatus() {
        return status;
    }
}
