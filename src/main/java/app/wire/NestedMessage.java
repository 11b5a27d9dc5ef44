/*
 * Nano protocol buffer message that pairs a nested Item (field 1, present when non-null) with an
 * optional description string (field 2, presence bit 1). mergeFrom reads tags 10 and 18, and
 * setDescription sets the string and its bit. computeSerializedSize and writeTo emit only present
 * fields, in field order.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class NestedMessage extends MessageNano {

  private int presenceBits;

  public Item detail;
  private String description;

  public NestedMessage() {
    clear();
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (detail != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, detail);
    }
    if ((presenceBits & 1) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(2, description);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano dst) throws IOException {
    if (detail != null) {
      dst.writeMessage(1, detail);
    }
    if ((presenceBits & 0x00000001) != 0) {
      // An empty description set through setDescription is still written, because presence comes
      // from the bit and not from the value.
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
  public NestedMessage mergeFrom(CodedInputByteBufferNano reader) throws IOException {
    while (true) {
      int tag = reader.readTag();
      if (tag == 0) {
        break;
      }
      switch (tag) {
        case 10: {
          // detail is created only the first time, so a second field-1 occurrence merges into the
          // same Item.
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
          if (!WireFormatNano.parseUnknownField(reader, tag)) {
            return this;
          }
          break;
        }
      }
    }
    return this;
  }

  public NestedMessage setDescription(String src) {
    // getClass throws NullPointerException on null before any state changes.
    src.getClass();
    description = src;
    presenceBits |= 0x00000001;
    return this;
  }
}
