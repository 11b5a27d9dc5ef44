/*
 * Nano protocol buffer message with an optional string (field 1), tracked by presenceBits, and a
 * nested Metrics message (field 2), present when info is non-null. mergeFrom fills both from tags
 * 10 and 18, and the size and write methods emit them in field order. emptyArray hands out one
 * shared zero-length array.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InternalNano;
import java.io.IOException;

public final class ItemMessage extends MessageNano {

  private static volatile ItemMessage[] cachedArray;

  public static ItemMessage[] emptyArray() {
    // Double-checked lazy initialization. The volatile read skips the lock once the array is set,
    // and the second check under the library-wide lock ensures only one array is ever assigned.
    if (cachedArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (cachedArray == null) {
          cachedArray = new ItemMessage[0];
        }
      }
    }
    return cachedArray;
  }

  private int presenceBits;

  private String value;
  public Metrics info;

  public ItemMessage() {
    clear();
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if ((presenceBits & 1) != 0) {
      // Example: value "ab" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
      size += CodedOutputByteBufferNano.computeStringSize(1, value);
    }
    if (info != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, info);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano dst) throws IOException {
    if ((presenceBits & 0x00000001) != 0) {
      dst.writeString(1, value);
    }
    if (info != null) {
      dst.writeMessage(2, info);
    }
    super.writeTo(dst);
  }

  public ItemMessage clear() {
    presenceBits = 0;
    value = "";
    info = null;
    cachedSize = -1;
    return this;
  }

  public String getValue() {
    return value;
  }

  @Override
  public ItemMessage mergeFrom(CodedInputByteBufferNano reader) throws IOException {
    while (true) {
      int tag = reader.readTag();
      if (tag == 0) {
        break;
      }
      switch (tag) {
        case 10: {
          value = reader.readString();
          presenceBits |= 0x00000001;
          continue;
        }
        case 18: {
          // Tag 18 is field 2, length-delimited (2 << 3 | 2). Repeated occurrences merge into the
          // same Metrics instance.
          if (info == null) {
            info = new Metrics();
          }
          reader.readMessage(info);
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
