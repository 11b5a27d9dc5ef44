package app.wire;

import nano.CodedInputByteBufferNano;
import nano.CodedOutputByteBufferNano;
import nano.MessageNano;
import nano.WireFormatNano;

/**
 * Wire message with a single optional int value in field 1.
 */
public final class CountMessage2 extends MessageNano {

  private int presenceBits;

  private int value;

  public CountMessage2() {
    clear();
  }

  public static CountMessage2 parseFrom(byte[] data) {
    return MessageNano.mergeFrom(new CountMessage2(), data);
  }

  @Override
  protected int b() {
    int size = super.b();
    // Zero is still written when the presence bit is set, so an explicit 0 can be told apart from
    // unset.
    if ((presenceBits & 1) != 0) {
      size += CodedOutputByteBufferNano.h(1, value);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano dst) throws CodedOutputByteBufferNano.OutOfSpaceException {
    if ((presenceBits & 0x00000001) != 0) {
      dst.J(1, value);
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
  public CountMessage2 mergeFrom(CodedInputByteBufferNano reader) {
    while (true) {
      int tag = reader.u();
      if (tag == 0) {
        break;
      }
      switch (tag) {
        case 8: {
          value = reader.k();
          presenceBits |= 0x00000001;
          continue;
        }
        default: {
          // Stops with the value read so far if an unknown field cannot be skipped.
          if (!WireFormatNano.e(reader, tag)) {
            return this;
          }
          break;
        }
      }
    }
    return this;
  }

}
