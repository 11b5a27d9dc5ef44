/*
 * Holds one int level in field 1 and, on parse, accepts only values from 0 to 15. An out-of-range
 * value is consumed but changes neither the level nor its presence bit, so the input reads as if
 * the field were absent, or the earlier value stays. Writing and sizing emit the level only when
 * that bit is set.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

/**
 * Message with an optional level field restricted to the values 0 to 15.
 */
public final class Level extends MessageNano {
  public static Level parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new Level(), data);
  }

  private int presence;

  private int level_; // 0..15
  public int getLevel() {
    return level_;
  }

  public Level() {
    clear();
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();

    if ((this.presence & 0x1) != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, this.level_);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output_) throws IOException {

    if ((this.presence & 0x1) != 0) {
      output_.writeInt32(1, this.level_);
    }
    super.writeTo(output_);
  }

  public Level clear() {
    this.presence = 0x0;
    this.level_ = 0;
    this.cachedSize = -1;
    return this;
  }

  @Override
  public Level mergeFrom(CodedInputByteBufferNano input_) throws IOException {
    int tag;
    while ((tag = input_.readTag()) != 0) {
      if (tag == 8) {
        // readInt32 consumes the varint before the range check, so the stream stays aligned even
        // when the value is dropped.
        int value = input_.readInt32();

        // Example: a varint of 16 or -1 falls through the switch and is discarded, while 7 is
        // stored and sets bit 0x1.
        switch (value) {
          case 0: case 1:     case 2:     case 3:     case 4:     case 5:     case 6:     case 7:     case 8:     case 9:     case 10:     case 11:     case 12:     case 13:     case 14:     case 15:     
            this.level_ = value;
            this.presence |= 0x1;
            break;
        }
      }
      else {
        if (WireFormatNano.parseUnknownField(input_, tag)) continue;
        return this;
      }
    }
    return this;
  }

}
