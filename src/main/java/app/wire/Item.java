/*
 * Four optional scalar fields, each paired with a presence bit that its setter, mergeFrom and
 * clear keep in step. Setters return the instance for chaining and reject null strings, so the
 * string fields never hold null. Sizing and writing emit only fields whose bit is set, in field
 * order 1 to 4, and parsing sets the same bits. Several other messages nest an Item and merge into
 * it.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Item referenced by several other messages.
 */
public final class Item extends MessageNano {

  /**
   * Bits: 0x1 name, 0x2 size, 0x4 count, 0x8 note.
   */
  private int presence;

  private String name_;
  public Item setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.name_ = value;
    this.presence |= 0x1;
    return this;
  }

  private long size_;
  public Item setSize(long value) {
    this.size_ = value;
    this.presence |= 0x2;
    return this;
  }

  private int count_;
  /**
   * A negative count is written by writeUInt32 as an unsigned varint of its 32 bits, taking 5
   * bytes, and readUInt32 reads back the same int.
   */
  public Item setCount(int value) {
    this.count_ = value;
    this.presence |= 0x4;
    return this;
  }

  private String note_;
  public Item setNote(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.note_ = value;
    this.presence |= 0x8;
    return this;
  }

  public Item() {
    clear();
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();

    // Example: a name "ab" costs 4 bytes here: tag byte 10, one length byte and 2 UTF-8 bytes.
    if ((this.presence & 0x1) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.name_);
    }

    if ((this.presence & 0x2) != 0) {
      // Size and count use their own sizing and write calls, which differ from the plain varint
      // calls of other messages; computeSerializedSize() and writeTo() must use matching pairs.
      size += CodedOutputByteBufferNano.computeUInt64Size(2, this.size_);
    }

    if ((this.presence & 0x4) != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(3, this.count_);
    }

    if ((this.presence & 0x8) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(4, this.note_);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output_) throws IOException {

    if ((this.presence & 0x1) != 0) {
      output_.writeString(1, this.name_);
    }

    if ((this.presence & 0x2) != 0) {
      output_.writeUInt64(2, this.size_);
    }

    if ((this.presence & 0x4) != 0) {
      output_.writeUInt32(3, this.count_);
    }

    if ((this.presence & 0x8) != 0) {
      output_.writeString(4, this.note_);
    }
    super.writeTo(output_);
  }

  /**
   * Setting cachedSize to -1 marks the size as not computed, so a length cached before the reset
   * is not reused.
   */
  public Item clear() {
    this.presence = 0x0;
    this.name_ = "";
    this.size_ = 0L;
    this.count_ = 0;
    this.note_ = "";
    this.cachedSize = -1;
    return this;
  }

  @Override
  public Item mergeFrom(CodedInputByteBufferNano input_) throws IOException {
    int tag;
    while ((tag = input_.readTag()) != 0) {
      if (tag == 10) {
        this.name_ = input_.readString();
        this.presence |= 0x1;
      }
      else if (tag == 16) {
        // Size and count are read with their own calls, paired with the write calls in writeTo().
        this.size_ = input_.readUInt64();
        this.presence |= 0x2;
      }
      else if (tag == 24) {
        this.count_ = input_.readUInt32();
        this.presence |= 0x4;
      }
      else if (tag == 34) {
        this.note_ = input_.readString();
        this.presence |= 0x8;
      }
      else {
        if (WireFormatNano.parseUnknownField(input_, tag)) continue;
        return this;
      }
    }
    return this;
  }

}
