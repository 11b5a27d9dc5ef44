/*
 * Nests an optional Item in field 1 and adds an optional label in field 2. A null reference marks
 * the Item absent, and a clear 0x1 bit marks the label absent; setLabel or parsing tag 18 sets
 * that bit. clear drops both, leaving a message that serializes to no bytes.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Item with name.
 */
public final class NamedItem extends MessageNano {

  public Item item;

  private int presence;

  private String label_;
  /**
   * Throws NullPointerException before touching state, so a failed call leaves the previous label
   * and bit unchanged.
   */
  public NamedItem setLabel(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.label_ = value;
    this.presence |= 0x1;
    return this;
  }

  public NamedItem() {
    clear();
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();

    if (this.item != null) {
      // writeMessage uses the Item's size cached by this call, so the sizing pass must run before
      // writeTo, as toByteArray does.
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.item);
    }

    if ((this.presence & 0x1) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.label_);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output_) throws IOException {

    if (this.item != null) {
      output_.writeMessage(1, this.item);
    }

    if ((this.presence & 0x1) != 0) {
      output_.writeString(2, this.label_);
    }
    super.writeTo(output_);
  }

  public NamedItem clear() {
    this.presence = 0x0;
    this.item = null;
    this.label_ = "";
    this.cachedSize = -1;
    return this;
  }

  @Override
  public NamedItem mergeFrom(CodedInputByteBufferNano input_) throws IOException {
    int tag;
    while ((tag = input_.readTag()) != 0) {
      if (tag == 10) {
        if (this.item == null) this.item = new Item();
        input_.readMessage(this.item);
      }
      else if (tag == 18) {
        // A later field 2 replaces the label read earlier, and the bit stays set.
        this.label_ = input_.readString();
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
