/*
 * Carries a nested ScaleOffset (field 1) plus duration, width and height numbers (fields 2 to 4).
 * The nested message is present when non-null. Each number uses a presence bit that only mergeFrom
 * sets, since the class has no setters. computeSerializedSize and writeTo walk the fields in the
 * same order under the same checks, which keeps the size equal to the bytes written.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * A measurement of a thing.
 */
public final class Metrics extends MessageNano {

  public ScaleOffset detail;

  /**
   * Bits: 0x1 duration, 0x2 width, 0x4 height.
   */
  private int presence;

  private long duration_;
  public long getDuration() {
    return duration_;
  }

  private int width_;
  public int getWidth() {
    return width_;
  }

  private int height_;
  public int getHeight() {
    return height_;
  }

  public Metrics() {
    clear();
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();

    if (this.detail != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.detail);
    }

    if ((this.presence & 0x1) != 0) {
      // An int64 varint costs 1 to 10 bytes, and a negative duration always takes the full 10 plus
      // the tag.
      size += CodedOutputByteBufferNano.computeInt64Size(2, this.duration_);
    }

    if ((this.presence & 0x2) != 0) {
      // A negative width or height is sign-extended to 64 bits by the int32 encoding, so it costs
      // 10 bytes plus the tag, the same as writeTo emits.
      size += CodedOutputByteBufferNano.computeInt32Size(3, this.width_);
    }

    if ((this.presence & 0x4) != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(4, this.height_);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output_) throws IOException {

    if (this.detail != null) {
      output_.writeMessage(1, this.detail);
    }

    if ((this.presence & 0x1) != 0) {
      output_.writeInt64(2, this.duration_);
    }

    if ((this.presence & 0x2) != 0) {
      output_.writeInt32(3, this.width_);
    }

    if ((this.presence & 0x4) != 0) {
      output_.writeInt32(4, this.height_);
    }
    super.writeTo(output_);
  }

  public Metrics clear() {
    this.presence = 0x0;
    this.detail = null;
    this.duration_ = 0L;
    this.width_ = 0;
    this.height_ = 0;
    this.cachedSize = -1;
    return this;
  }

  @Override
  public Metrics mergeFrom(CodedInputByteBufferNano input_) throws IOException {
    int tag;
    while ((tag = input_.readTag()) != 0) {
      if (tag == 10) {
        // Repeated occurrences of field 1 merge into one ScaleOffset instance rather than
        // replacing it.
        if (this.detail == null) this.detail = new ScaleOffset();
        input_.readMessage(this.detail);
      }
      else if (tag == 16) {
        this.duration_ = input_.readInt64();
        this.presence |= 0x1;
      }
      else if (tag == 24) {
        this.width_ = input_.readInt32();
        this.presence |= 0x2;
      }
      else if (tag == 32) {
        this.height_ = input_.readInt32();
        this.presence |= 0x4;
      }
      else {
        if (WireFormatNano.parseUnknownField(input_, tag)) continue;
        return this;
      }
    }
    return this;
  }

}
