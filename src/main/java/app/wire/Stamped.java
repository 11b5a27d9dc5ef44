/*
 * Nests an optional Item (field 1) next to an optional 64-bit timestamp (field 2). The Item counts
 * as present when non-null. The timestamp needs bit 0x1, set by setTimestamp or by parsing tag 16,
 * so a timestamp of 0 set on purpose is still written while an unset one is not.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Item with an optional 64-bit timestamp.
 */
public final class Stamped extends MessageNano {

  public Item item;

  private int presence;

  private long timestamp_;
  /**
   * Accepts any long; a negative value is written as a 10-byte varint plus its tag.
   */
  public Stamped setTimestamp(long value) {
    this.timestamp_ = value;
    this.presence |= 0x1;
    return this;
  }

  public Stamped() {
    clear();
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();

    if (this.item != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.item);
    }

    if ((this.presence & 0x1) != 0) {
      size += CodedOutputByteBufferNano.computeInt64Size(2, this.timestamp_);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output_) throws IOException {

    if (this.item != null) {
      output_.writeMessage(1, this.item);
    }

    if ((this.presence & 0x1) != 0) {
      output_.writeInt64(2, this.timestamp_);
    }
    super.writeTo(output_);
  }

  public Stamped clear() {
    this.presence = 0x0;
    this.item = null;
    this.timestamp_ = 0L;
    this.cachedSize = -1;
    return this;
  }

  @Override
  public Stamped mergeFrom(CodedInputByteBufferNano input_) throws IOException {
    int tag;
    while ((tag = input_.readTag()) != 0) {
      if (tag == 10) {
        if (this.item == null) this.item = new Item();
        // Merges into an Item already present rather than replacing it.
        input_.readMessage(this.item);
      }
      else if (tag == 16) {
        // readInt64 returns the full 64-bit value, so a written timestamp reads back unchanged.
        this.timestamp_ = input_.readInt64();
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
