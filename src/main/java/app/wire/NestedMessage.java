package app.wire;

import nano.CodedInputByteBufferNano;
import nano.CodedOutputByteBufferNano;
import nano.MessageNano;
import nano.WireFormatNano;

/**
 * Wire message pairing an optional nested Item (field 1) with an optional description (field 2).
 */
public final class NestedMessage extends MessageNano {

  private int presenceBits;

  public Item detail;
  private String description;

  public NestedMessage() {
    clear();
  }

  @Override
  protected int b() {
    int size = super.b();
    if (detail != null) {
      size += CodedOutputByteBufferNano.l(1, detail);
    }
    if ((presenceBits & 1) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(2, description);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano dst) throws CodedOutputByteBufferNano.OutOfSpaceException {
    if (detail != null) {
      dst.N(1, detail);
    }
    if ((presenceBits & 0x00000001) != 0) {
      dst.writeString(2, description);
    }
    super.writeTo(dst);
  }

  public NestedMessage clear() {
    presenceBits = 0;
    detail = null;
    description = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public NestedMessage mergeFrom(CodedInputByteBufferNano reader) {
    while (true) {
      int tag = reader.u();
      if (tag == 0) {
        break;
      }
      switch (tag) {
        case 10: {
          // Repeated field 1 data merges into one Item.
          if (detail == null) {
            detail = new Item();
          }
          reader.readMessage(detail);
          continue;
        }
        case 18: {
          description = reader.readString();
          presenceBits |= 0x00000001;
          continue;
        }
        default: {
          if (!WireFormatNano.e(reader, tag)) {
            return this;
          }
          break;
        }
      }
    }
    return this;
  }

  public NestedMessage setDescription(String src) {
    // Null is rejected with a NullPointerException before the presence bit is set.
    src.getClass();
    description = src;
    presenceBits |= 0x00000001;
    return this;
  }
}
