/*
 * Protobuf-nano message recording two int64 times, startMillis and endMillis, an int kind and a
 * string name, as fields 1 to 4. Each field has a presence bit (0x1 start, 0x2 end, 0x4 kind, 0x8
 * name). Only set fields are sized and written, in field order. Instances are filled by mergeFrom
 * and read through getters; with no setters, an unparsed message stays at its cleared defaults.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class UsageStats extends MessageNano {
    private long startMillis;
    private long endMillis;
    private String name;
    private int presenceBits;
    private int kind;

    public UsageStats() {
        clear();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((this.presenceBits & 0x1) != 0x0) {
            // Each set int64 adds one tag byte plus 1 to 10 varint bytes; for example, 100000
            // needs 3 varint bytes, 4 with the tag.
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.startMillis);
        }
        if ((this.presenceBits & 0x2) != 0x0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.endMillis);
        }
        if ((this.presenceBits & 0x4) != 0x0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.kind);
        }
        if ((this.presenceBits & 0x8) != 0x0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.name);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.presenceBits & 0x1) != 0x0) {
            output.writeInt64(1, this.startMillis);
        }
        if ((this.presenceBits & 0x2) != 0x0) {
            output.writeInt64(2, this.endMillis);
        }
        if ((this.presenceBits & 0x4) != 0x0) {
            output.writeInt32(3, this.kind);
        }
        if ((this.presenceBits & 0x8) != 0x0) {
            output.writeString(4, this.name);
        }
        super.writeTo(output);
    }

    public UsageStats clear() {
        this.presenceBits = 0;
        this.startMillis = 0;
        this.endMillis = 0;
        this.kind = 0;
        this.name = "";
        // -1 marks the cached size as stale for the next getSerializedSize.
        this.cachedSize = -1;
        return this;
    }

    public long getStartMillis() {
        return this.startMillis;
    }

    public int getKind() {
        return this.kind;
    }

    public String getName() {
        return this.name;
    }

    public long getEndMillis() {
        return this.endMillis;
    }
      @Override
    public UsageStats mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            // 34 is field 4 (name, length-delimited); 24, 16 and 8 are fields 3, 2 and 1 as
            // varints.
            switch (tag) {
                case 0: {
                    return this;
                }
                case 34: {
                    final String value = input.readString();
                    this.name = value;
                    this.presenceBits |= 8;
                    continue;
                }
                case 24: {
                    final int value2 = input.readInt32();
                    // kind keeps only 0 to 3; other values are consumed and dropped, leaving any
                    // earlier kind and bit 0x4 as they were.
                    switch (value2) {
                        case 0:
                        case 1:
                        case 2:
                        case 3: {
                            this.kind = value2;
                            this.presenceBits |= 4;
                            continue;
                        }
                    }
                    continue;
                }
                case 16: {
                    final long value3 = input.readInt64();
                    this.endMillis = value3;
                    this.presenceBits |= 2;
                    continue;
                }
                case 8: {
                    final long value4 = input.readInt64();
                    this.startMillis = value4;
                    this.presenceBits |= 1;
                    continue;
                }
                default: {
                    // Unrecognized tags are skipped; a false result ends the merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }


}
