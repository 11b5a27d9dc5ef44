/*
 * Nano protocol buffer message with an int32 count (field 1) and an int64 timestamp (field 2),
 * each flagged by its own presenceBits bit. parseFrom decodes a complete byte array into a new
 * instance, and mergeFrom reads the varint tags 8 and 16. writeTo and computeSerializedSize emit
 * only flagged fields.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class TimestampMessage extends MessageNano {

  private int presenceBits;

  private int count;
  private long timestamp;

  public TimestampMessage() {
    clear();
  }

  public static TimestampMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    // MessageNano.mergeFrom parses the whole array and throws InvalidProtocolBufferNanoException
    // if the bytes are malformed.
    return MessageNano.mergeFrom(new TimestampMessage(), data);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if ((presenceBits & 1) != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, count);
    }
    if ((presenceBits & 2) != 0) {
      // Example: timestamp 300 costs 1 tag byte and 2 varint bytes, 3 in all; larger values grow
      // by one byte per 7 bits.
      size += CodedOutputByteBufferNano.computeInt64Size(2, timestamp);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano dst) throws IOException {
    if ((presenceBits & 0x00000001) != 0) {
      dst.writeInt32(1, count);
    }
    if ((presenceBits & 0x00000002) != 0) {
      dst.writeInt64(2, timestamp);
    }
    super.writeTo(dst);
  }

  public TimestampMessage clear() {
    presenceBits = 0;
    count = 0;
    timestamp = 0L;
    cachedSize = -1;
    return this;
  }

  public int getCount() {
    return count;
  }

  public long getTimestamp() {
    return timestamp;
  }

  @Override
  public TimestampMessage mergeFrom(CodedInputByteBufferNano reader) throws IOException {
    while (true) {
      int tag = reader.readTag();
      if (tag == 0) {
        break;
      }
      switch (tag) {
        case 8: {
          count = reader.readInt32();
          presenceBits |= 0x00000001;
          continue;
        }
        case 16: {
          // Tag 16 is field 2 as a varint (2 << 3 | 0).
          timestamp = reader.readInt64();
          presenceBits |= 0x00000002;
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
