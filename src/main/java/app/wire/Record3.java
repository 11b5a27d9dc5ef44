/*
 * Holds an int count and three strings (name, kind, note) in fields 1 to 4, each with its own
 * presence bit. Only parseFrom and mergeFrom set those bits, since the class offers getters but no
 * setters. For absent fields the getters return the defaults: 0, or the empty string. clear
 * restores those defaults and drops all bits.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

/**
 * Message with a count and three strings.
 */
public final class Record3 extends MessageNano {
  public static Record3 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new Record3(), data);
  }

  /**
   * Bits: 0x1 count, 0x2 name, 0x4 kind, 0x8 note.
   */
  private int presence;

  private int count_;
  public int getCount() {
    return count_;
  }

  private String name_;
  public String getName() {
    return name_;
  }

  private String kind_;
  public String getKind() {
    return kind_;
  }

  private String note_;
  public String getNote() {
    return note_;
  }

  public Record3() {
    clear();
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();

    // Each field is sized only when its presence bit is set; the checks must match those in writeTo() so
    // the size and the bytes written agree.
    if ((this.presence & 0x1) != 0) {
      // Example: count 5 costs 2 bytes (tag 8 and one value byte); count -1 costs 11, since int32
      // sign-extends negatives to a 10-byte varint.
      size += CodedOutputByteBufferNano.computeInt32Size(1, this.count_);
    }

    if ((this.presence & 0x2) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.name_);
    }

    if ((this.presence & 0x4) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(3, this.kind_);
    }

    if ((this.presence & 0x8) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(4, this.note_);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output_) throws IOException {

    if ((this.presence & 0x1) != 0) {
      output_.writeInt32(1, this.count_);
    }

    if ((this.presence & 0x2) != 0) {
      output_.writeString(2, this.name_);
    }

    if ((this.presence & 0x4) != 0) {
      output_.writeString(3, this.kind_);
    }

    if ((this.presence & 0x8) != 0) {
      output_.writeString(4, this.note_);
    }
    super.writeTo(output_);
  }

  public Record3 clear() {
    this.presence = 0x0;
    this.count_ = 0;
    this.name_ = "";
    this.kind_ = "";
    this.note_ = "";
    this.cachedSize = -1;
    return this;
  }

  @Override
  public Record3 mergeFrom(CodedInputByteBufferNano input_) throws IOException {
    int tag;
    while ((tag = input_.readTag()) != 0) {
      // Tags: 8 is field 1 as a varint; 18, 26 and 34 are fields 2, 3 and 4 length-delimited,
      // found as field << 3 | 2.
      if (tag == 8) {
        this.count_ = input_.readInt32();
        this.presence |= 0x1;
      }
      else if (tag == 18) {
        this.name_ = input_.readString();
        this.presence |= 0x2;
      }
      else if (tag == 26) {
        this.kind_ = input_.readString();
        this.presence |= 0x4;
      }
      else if (tag == 34) {
        this.note_ = input_.readString();
        this.presence |= 0x8;
      }
      else {
        // Unknown fields are skipped and not kept, so writing a parsed Record3 back leaves them
        // out.
        if (WireFormatNano.parseUnknownField(input_, tag)) continue;
        return this;
      }
    }
    return this;
  }

}
