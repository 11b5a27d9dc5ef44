/*
 * Holds an article as a protobuf-nano message: an optional nested Item at field 1, four strings at
 * fields 2 to 5, and a repeated int32 list at field 6. A presence bitmask decides which strings
 * are sized and written, so computeSerializedSize and writeTo must test the same bits in the same
 * field order to agree on the byte count. mergeFrom sets those bits as it reads, the public
 * setters set them too, and reset clears them along with every value. Field 6 is read in its
 * unpacked or packed wire form and appended to any codes already held.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ArticleRecord extends MessageNano {

    /**
     * Presence mask: bit 1 title, 2 author, 4 url, 8 summary. A string whose bit is clear is not
     * written, even if it holds text.
     */
    private int bits;

    /**
     * Null means absent. mergeFrom creates it on the first field-1 tag and merges each later
     * occurrence into the same instance.
     */
    public Item detail;
    private String title;
    private String url;
    private String author;
    private String summary;
    /**
     * Public, with no presence bit. It is written as field 6 whenever it is non-null and
     * non-empty.
     */
    public int[] codes;

    public ArticleRecord() {
        reset();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        Item local = this.detail;
        if (local != null) {
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // size.
            size += CodedOutputByteBufferNano.computeMessageSize(1, local);
        }
        if ((bits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, title);
        }
        if ((bits & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, author);
        }
        if ((bits & 4) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, url);
        }
        if ((bits & 8) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, summary);
        }
        if (this.codes != null && this.codes.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.codes.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.codes[i]);
            }
            size += dataSize;
            // Each element carries its own one-byte tag, because field 6 varint has tag 48, which
            // is below 128. For codes {1, 300}: 1 + 2 data bytes plus 2 tag bytes = 5. A negative
            // code takes 10 data bytes.
            size += 1 * this.codes.length;
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        Item local = this.detail;
        if (local != null) {
            output.writeMessage(1, local);
        }
        if ((bits & 1) != 0) {
            output.writeString(2, title);
        }
        if ((bits & 2) != 0) {
            output.writeString(3, author);
        }
        if ((bits & 4) != 0) {
            output.writeString(4, url);
        }
        if ((bits & 8) != 0) {
            output.writeString(5, summary);
        }
        if (this.codes != null && this.codes.length > 0) {
            for (int i = 0; i < this.codes.length; i++) {
                // Written unpacked, as one tagged varint per element, which matches the one tag
                // byte per element counted in computeSerializedSize.
                output.writeInt32(6, this.codes[i]);
            }
        }
        super.writeTo(output);
    }

    public ArticleRecord reset() {
        bits = 0;
        detail = null;
        title = "";
        author = "";
        url = "";
        summary = "";
        // The shared empty array from WireFormatNano, so an empty record never writes field 6.
        codes = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public ArticleRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 marks the end of the input.
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                // Tag 10 is field 1 with wire type 2 (length-delimited): 1*8 + 2.
                case 10:
                    if (detail == null) {
                        detail = new Item();
                    }
                    input.readMessage(detail);
                    break;
                case 18: {
                    title = input.readString();
                    bits |= 0x00000001;
                    break;
                }
                case 26: {
                    author = input.readString();
                    bits |= 0x00000002;
                    break;
                }
                case 34: {
                    url = input.readString();
                    bits |= 0x00000004;
                    break;
                }
                case 42: {
                    summary = input.readString();
                    bits |= 0x00000008;
                    break;
                }
                case 48: {
                    // Counts this entry and any directly following tag-48 entries without
                    // consuming them, so the whole run goes into one new array. For example, three
                    // adjacent values give arrayLength 3, appended after the existing codes.
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                    final int curCodelength = codes == null ? 0 : codes.length;
                    final int newCodelength = curCodelength + arrayLength;
                    final int[] newCodes = new int[newCodelength];
                    if (curCodelength != 0) {
                        System.arraycopy(codes, 0, newCodes, 0, curCodelength);
                    }
                    // Reads every value but the last, each followed by readTag to consume the next
                    // entry's tag. The last value is read with no tag after it, so the outer
                    // loop's readTag sees whatever follows the run.
                    for (int i = curCodelength; i < newCodes.length - 1; i++) {
                        newCodes[i] = input.readInt32();
                        input.readTag();
                    }
                    newCodes[newCodes.length - 1] = input.readInt32();
                    codes = newCodes;
                    break;
                }
                case 50: {
                    // Tag 50 is field 6 in packed form: a single length prefix followed by bare
                    // varints. A first pass counts the values inside the pushed limit. The
                    // position is then rewound and a second pass fills an array of exactly that
                    // size, and popLimit restores the outer limit.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int dataPosition = input.getPosition();
                    int codeCount = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        codeCount++;
                    }
                    input.rewindToPosition(dataPosition);
                    int startCodes = codes == null ? 0 : codes.length;
                    int[] newCodes = new int[codeCount + startCodes];
                    if (startCodes != 0) {
                        System.arraycopy(codes, 0, newCodes, 0, startCodes);
                    }
                    for (int i = startCodes; i < newCodes.length; i++) {
                        newCodes[i] = input.readInt32();
                    }
                    codes = newCodes;
                    input.popLimit(limit);
                    break;
                }
                default: {
                    // Skips a field this class does not know. A false return ends the parse and
                    // keeps the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public ArticleRecord setTitle(String value) {
        // Null is rejected before anything changes. A valid value sets bit 1, so the title is
        // written even when it is empty.
        if (value == null) {
            throw new NullPointerException();
        }
        title = value;
        bits |= 0x00000001;
        return this;
    }

    public ArticleRecord setUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        url = value;
        // Bit 4 is the bit that computeSerializedSize and writeTo test for url at field 4.
        bits |= 0x00000004;
        return this;
    }

    public ArticleRecord setAuthor(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        author = value;
        // Author uses bit 2 and field 3, so its bit does not follow its field number.
        bits |= 0x00000002;
        return this;
    }

    public ArticleRecord setSummary(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        summary = value;
        bits |= 0x00000008;
        return this;
    }

}
