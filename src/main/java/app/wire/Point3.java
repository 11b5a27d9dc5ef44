/*
 * Protobuf-nano message of three floats x, y, z and an int flags, as fields 1 to 4. The floats use
 * the fixed 32-bit wire type and flags uses a varint. Each has a presence bit (0x1 x, 0x2 y, 0x4
 * z, 0x8 flags) and is emitted only when set. Values enter only through mergeFrom, and the getters
 * return 0 for unset fields.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class Point3 extends MessageNano {
    private float y;
    private int flags;


    private int presenceBits;
    private float x;


    public float getZ() {
        return this.z;
    }


    public int getFlags() {
        return this.flags;
    }

    private float z;


    public float getX() {
        return this.x;
    }

    public Point3() {
        clear();
    }


    public float getY() {
        return this.y;
    }


    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((this.presenceBits & 0x1) != 0x0) {
            // A set float always costs 5 bytes, one tag byte plus four fixed bytes, so x, y and z
            // together add 15 whatever their values.
            size += CodedOutputByteBufferNano.computeFloatSize(1, this.x);
        }
        if ((this.presenceBits & 0x2) != 0x0) {
            size += CodedOutputByteBufferNano.computeFloatSize(2, this.y);
        }
        if ((this.presenceBits & 0x4) != 0x0) {
            size += CodedOutputByteBufferNano.computeFloatSize(3, this.z);
        }
        if ((this.presenceBits & 0x8) != 0x0) {
            // flags is a signed varint, so a negative value takes ten bytes, eleven with its tag.
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.flags);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.presenceBits & 0x1) != 0x0) {
            output.writeFloat(1, this.x);
        }
        if ((this.presenceBits & 0x2) != 0x0) {
            output.writeFloat(2, this.y);
        }
        if ((this.presenceBits & 0x4) != 0x0) {
            output.writeFloat(3, this.z);
        }
        if ((this.presenceBits & 0x8) != 0x0) {
            output.writeInt32(4, this.flags);
        }
        super.writeTo(output);
    }

    public Point3 clear() {
        // Clearing the bits drops all four fields from the output even though a later merge may
        // set only some of them again.
        this.presenceBits = 0;
        this.x = 0.0F;
        this.y = 0.0F;
        this.z = 0.0F;
        this.flags = 0;

        this.cachedSize = -1;
        return this;
    }

    @Override
    public Point3 mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            // 13, 21 and 29 are fields 1 to 3 with wire type 5, the fixed 32-bit type (for example
            // 13 = 1 << 3 | 5); 32 is field 4 as a varint.
            switch (tag) {
                case 0: {
                    return this;
                }
                case 32: {
                    final int value = input.readInt32();
                    this.flags = value;
                    this.presenceBits |= 8;
                    continue;
                }
                case 29: {
                    final float value2 = input.readFloat();
                    this.z = value2;
                    this.presenceBits |= 4;
                    continue;
                }
                case 21: {
                    final float value3 = input.readFloat();
                    this.y = value3;
                    this.presenceBits |= 2;
                    continue;
                }
                case 13: {
                    final float value4 = input.readFloat();
                    this.x = value4;
                    this.presenceBits |= 1;
                    continue;
                }
                default: {
                    // Other tags are skipped; a false result ends the merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }

}
