/*
 * Nano protocol buffer message holding one optional int32, field 1, whose presence is marked by
 * bit 1 of presenceBits. parseFrom decodes a whole byte array. writeTo and computeSerializedSize
 * emit the value only when the bit is set, so a parsed explicit 0 is written back while a cleared
 * 0 is not.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class CountMessage2 extends MessageNano {

  private int presenceBits;

  private int value;

  public CountMessage2() {
    clear();
  }

  public static CountMessage2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new CountMessage2(), data);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if ((presenceBits & 1) != 0) {
      // Example: value 5 costs 1 tag byte plus 1 varint byte, 2 in all. A negative value is
      // sign-extended to 10 varint bytes, 11 in all.
      size += CodedOutputByteBufferNano.computeInt32Size(1, value);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano dst) throws IOException {
    if ((presenceBits & 0x00000001) != 0) {
      dst.writeInt32(1, value);
    }
    super.writeTo(dst);
  }

  public CountMessage2 clear() {
    presenceBits = 0;
    value = 0;
    cachedSize = -1;
    return this;
  }

  public int getValue() {
    return value;
  }

  @Override
  public CountMessage2 mergeFrom(CodedInputByteBufferNano reader) throws IOException {
    while (true) {
      int tag = reader.readTag();
      if (tag == 0) {
        break;
      }
      switch (tag) {
        case 8: {
          // Tag 8 is field 1 as a varint (1 << 3 | 0). A later occurrence overwrites an earlier
          // one.
          value = reader.readInt32();
          presenceBits |= 0x00000001;
          continue;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(reader, tag)) {
            return this;
          }
          break;
        }
      }
    }
    return this;
  }

}
