/*
 * Joins an Item (field 1) and a PackedIntMessage (field 2), each present when non-null. parseFrom
 * reads a whole array. mergeFrom creates each nested message on first sight and merges later
 * occurrences into it. Both nested messages are written in field order.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

/**
 * Pair of an item and a second message.
 */
public final class Pair extends MessageNano {
  public static Pair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new Pair(), data);
  }

  /**
   * Callers may set either field directly; setting one to null removes it from the output.
   */
  public Item first;

  public PackedIntMessage second;

  public Pair() {
    clear();
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();

    // Example: a first holding only count 3 adds 4 bytes: outer tag 10, length 2, then the inner
    // tag 24 and the value 3.
    if (this.first != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.first);
    }

    if (this.second != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, this.second);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output_) throws IOException {

    if (this.first != null) {
      output_.writeMessage(1, this.first);
    }

    if (this.second != null) {
      output_.writeMessage(2, this.second);
    }
    super.writeTo(output_);
  }

  public Pair clear() {
    this.first = null;
    this.second = null;
    this.cachedSize = -1;
    return this;
  }

  @Override
  public Pair mergeFrom(CodedInputByteBufferNano input_) throws IOException {
    int tag;
    while ((tag = input_.readTag()) != 0) {
      if (tag == 10) {
        if (this.first == null) this.first = new Item();
        input_.readMessage(this.first);
      }
      else if (tag == 18) {
        // Tag 18 is field 2 with length-delimited wire type (2 << 3 | 2), the form every nested
        // message uses.
        if (this.second == null) this.second = new PackedIntMessage();
        input_.readMessage(this.second);
      }
      else {
        if (WireFormatNano.parseUnknownField(input_, tag)) continue;
        return this;
      }
    }
    return this;
  }

}
