/*
 * Holds one optional string in field 1, marked present by bit 0x1. The class has no setter, so
 * only parsing sets the bit, and getText returns the default unless field 1 was read.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

/**
 * Just a message holding one string.
 */
public final class Text extends MessageNano {
  /**
   * Parses a whole array into a fresh Text; an empty array yields a Text with the default text and
   * its bit unset.
   */
  public static Text parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new Text(), data);
  }

  private int presence;

  private String text_;
  public String getText() {
    return text_;
  }

  public Text() {
    clear();
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();

    if ((this.presence & 0x1) != 0) {
      // The cost is the tag, a length varint and the UTF-8 bytes, so "hello" takes 7 bytes.
      size += CodedOutputByteBufferNano.computeStringSize(1, this.text_);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output_) throws IOException {

    if ((this.presence & 0x1) != 0) {
      output_.writeString(1, this.text_);
    }
    super.writeTo(output_);
  }

  public Text clear() {
    this.presence = 0x0;
    this.text_ = "";
    this.cachedSize = -1;
    return this;
  }

  @Override
  public Text mergeFrom(CodedInputByteBufferNano input_) throws IOException {
    int tag;
    while ((tag = input_.readTag()) != 0) {
      if (tag == 10) {
        // If field 1 appears twice, the later string wins.
        this.text_ = input_.readString();
        this.presence |= 0x1;
      }
      else {
        if (WireFormatNano.parseUnknownField(input_, tag)) continue;
        return this;
      }
    }
    return this;
  }

}
