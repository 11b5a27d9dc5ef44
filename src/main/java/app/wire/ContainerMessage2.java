/*
 * Nano protocol buffer message with one nested message field (1) and three string fields (2 to 4).
 * presenceBits records which strings are set: bit 1 for name, 2 for code and 4 for tag. The nested
 * detail counts as present when it is non-null. mergeFrom and the setters set the bits, and
 * computeSerializedSize and writeTo emit only present fields, in field order.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ContainerMessage2 extends MessageNano {

  private int presenceBits;

  public Item detail;
  private String code;
  private String tag;
  private String name;

  public ContainerMessage2() {
    clear();
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (detail != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, detail);
    }
    if ((presenceBits & 1) != 0) {
      // Example: name "abc" adds 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
      size += CodedOutputByteBufferNano.computeStringSize(2, name);
    }
    if ((presenceBits & 2) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(3, code);
    }
    if ((presenceBits & 4) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(4, tag);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano dst) throws IOException {
    if (detail != null) {
      dst.writeMessage(1, detail);
    }
    if ((presenceBits & 0x00000001) != 0) {
      dst.writeString(2, name);
    }
    if ((presenceBits & 0x00000002) != 0) {
      dst.writeString(3, code);
    }
    if ((presenceBits & 0x00000004) != 0) {
      dst.writeString(4, tag);
    }
    super.writeTo(dst);
  }

  public ContainerMessage2 clear() {
    presenceBits = 0;
    detail = null;
    name = "";
    code = "";
    tag = "";
    // -1 marks the cached serialized size as stale, so the next size query recomputes it.
    cachedSize = -1;
    return this;
  }

  @Override
  public ContainerMessage2 mergeFrom(CodedInputByteBufferNano reader) throws IOException {
    while (true) {
      // The local tag is the wire tag, (field << 3) | wire type, and it shadows the tag field,
      // hence the this.tag below. A value of 0 means the input is exhausted.
      int tag = reader.readTag();
      if (tag == 0) {
        break;
      }
      switch (tag) {
        // Tag 10 is field 1, length-delimited (1 << 3 | 2). A repeated occurrence merges into the
        // existing detail instead of replacing it.
        case 10: {
          if (detail == null) {
            detail = new Item();
          }
          reader.readMessage(detail);
          continue;
        }
        case 18: {
          name = reader.readString();
          presenceBits |= 0x00000001;
          continue;
        }
        case 26: {
          code = reader.readString();
          presenceBits |= 0x00000002;
          continue;
        }
        case 34: {
          this.tag = reader.readString();
          presenceBits |= 0x00000004;
          continue;
        }
        default: {
          // Unknown fields are skipped. A false result, such as an end-group tag, stops parsing
          // and returns the fields read so far.
          if (!WireFormatNano.parseUnknownField(reader, tag)) {
            return this;
          }
          break;
        }
      }
    }
    return this;
  }

  public ContainerMessage2 setTag(String src) {
    // getClass throws NullPointerException on null, so a null string never reaches the field or
    // its bit.
    src.getClass();
    tag = src;
    presenceBits |= 0x00000004;
    return this;
  }

  public ContainerMessage2 setName(String src) {
    src.getClass();
    name = src;
    presenceBits |= 0x00000001;
    return this;
  }

  public ContainerMessage2 setCode(String src) {
    src.getClass();
    code = src;
    presenceBits |= 0x00000002;
    return this;
  }
}
