/*
 * Holds an int code in field 1 and a string tag in field 2. Each has a presence bit that decides
 * whether it is sized and written. mergeFrom reads both fields from the wire and sets their bits,
 * and clear, called by the constructor, resets values and bits. The class has no setters, so only
 * parsing marks a field present, and a new instance serializes to no bytes.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

/**
 * Message with a code and a tag string.
 */
public final class Coded extends MessageNano {
  /**
   * Reads a complete byte array into a new Coded; malformed input throws instead of returning a
   * partial message.
   */
  public static Coded parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new Coded(), data);
  }

  private int presence;

  private int code_;
  public int getCode() {
    return code_;
  }

  private String tag_;
  public String getTag() {
    return tag_;
  }

  public Coded() {
    clear();
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();

    // Each field counts only when its presence bit is set; the same checks gate the writes in writeTo().
    if ((this.presence & 0x1) != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, this.code_);
    }

    if ((this.presence & 0x2) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.tag_);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output_) throws IOException {

    if ((this.presence & 0x1) != 0) {
      output_.writeInt32(1, this.code_);
    }

    if ((this.presence & 0x2) != 0) {
      output_.writeString(2, this.tag_);
    }
    super.writeTo(output_);
  }

  public Coded clear() {
    this.presence = 0x0;
    this.code_ = 0;
    this.tag_ = "";
    this.cachedSize = -1;
    return this;
  }

  @Override
  public Coded mergeFrom(CodedInputByteBufferNano input_) throws IOException {
    int tag;
    while ((tag = input_.readTag()) != 0) {
      // Tag 8 is field 1 as a varint (1 << 3 | 0) and tag 18 is field 2 length-delimited (2 << 3 |
      // 2). A field seen again overwrites the earlier value but keeps its bit set.
      if (tag == 8) {
        this.code_ = input_.readInt32();
        this.presence |= 0x1;
      }
      else if (tag == 18) {
        this.tag_ = input_.readString();
        this.presence |= 0x2;
      }
      else {
        if (WireFormatNano.parseUnknownField(input_, tag)) continue;
        return this;
      }
    }
    return this;
  }

}
