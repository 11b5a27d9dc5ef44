/*
 * Carries an optional Item in field 1, using null rather than a bit for absence. mergeFrom builds
 * the Item lazily and merges into it, while computeSerializedSize and writeTo skip it when null.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Just a message holding a single item.
 */
public final class Holder extends MessageNano {

  public Item item;

  public Holder() {
    clear();
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();

    if (this.item != null) {
      // The size covers a tag byte, a length varint and the Item's own size; an empty Item still
      // costs 2 bytes, 1 tag byte and 1 zero-length byte.
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.item);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output_) throws IOException {

    if (this.item != null) {
      output_.writeMessage(1, this.item);
    }
    super.writeTo(output_);
  }

  public Holder clear() {
    this.item = null;
    this.cachedSize = -1;
    return this;
  }

  @Override
  public Holder mergeFrom(CodedInputByteBufferNano input_) throws IOException {
    int tag;
    while ((tag = input_.readTag()) != 0) {
      if (tag == 10) {
        if (this.item == null) this.item = new Item();
        input_.readMessage(this.item);
      }
      else {
        if (WireFormatNano.parseUnknownField(input_, tag)) continue;
        return this;
      }
    }
    return this;
  }

}
