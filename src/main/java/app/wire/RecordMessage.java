/*
 * Nano protocol buffer message with an int32 mode (field 1) and six optional strings (fields 2 to
 * 7). mergeFrom decodes them and accepts only modes 0, 1 and 2. computeSerializedSize and writeTo
 * emit each field whose bit is set. The getters return the stored values, which are 0 or empty
 * when a field is absent.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class RecordMessage extends MessageNano {

  /**
   * Bit n-1 stands for field n: 1 mode, 2 title, 4 subtitle, 8 label, 0x10 summary, 0x20 note,
   * 0x40 footer.
   */
  private int presenceBits;

  private int mode;
  private String title;
  private String subtitle;
  private String label;
  private String summary;
  private String note;
  private String footer;

  public RecordMessage() {
    clear();
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if ((presenceBits & 1) != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, mode);
    }
    if ((presenceBits & 2) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(2, title);
    }
    if ((presenceBits & 4) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(3, subtitle);
    }
    if ((presenceBits & 8) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(4, label);
    }
    // Example: summary "hi" with bit 0x10 set adds 1 tag byte, 1 length byte and 2 data bytes, 4
    // in all.
    if ((presenceBits & 0x10) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(5, summary);
    }
    if ((presenceBits & 0x20) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(6, note);
    }
    if ((presenceBits & 0x40) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(7, footer);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano dst) throws IOException {
    if ((presenceBits & 1) != 0) {
      dst.writeInt32(1, mode);
    }
    if ((presenceBits & 2) != 0) {
      dst.writeString(2, title);
    }
    if ((presenceBits & 4) != 0) {
      dst.writeString(3, subtitle);
    }
    if ((presenceBits & 8) != 0) {
      dst.writeString(4, label);
    }
    if ((presenceBits & 0x10) != 0) {
      dst.writeString(5, summary);
    }
    if ((presenceBits & 0x20) != 0) {
      dst.writeString(6, note);
    }
    if ((presenceBits & 0x40) != 0) {
      dst.writeString(7, footer);
    }
    super.writeTo(dst);
  }

  public RecordMessage clear() {
    presenceBits = 0;
    mode = 0;
    title = "";
    subtitle = "";
    label = "";
    summary = "";
    note = "";
    footer = "";
    // -1 marks the cached size as stale, so getSerializedSize recomputes it after a reset.
    cachedSize = -1;
    return this;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public int getMode() {
    return mode;
  }

  public String getNote() {
    return note;
  }

  public String getSummary() {
    return summary;
  }

  public String getFooter() {
    return footer;
  }

  public String getTitle() {
    return title;
  }

  public String getLabel() {
    return label;
  }

  @Override
  public RecordMessage mergeFrom(CodedInputByteBufferNano reader) throws IOException {
    while (true) {
      int tag = reader.readTag();
      if (tag == 0) {
        break;
      }
      switch (tag) {
        case 8: {
          // Tag 8 is field 1 as a varint (1 << 3 | 0). The decoded value is held in a local, so a
          // number that is not accepted never overwrites this.mode.
          int mode = reader.readInt32();
          // values outside the known range are skipped
          switch(mode) {
            case 0:
            case 1:
            case 2:
              this.mode = mode;
              presenceBits |= 0x00000001;
              // This continue, like the one after the switch, resumes the outer read loop. A mode
              // of 3 or -1 leaves mode and bit 1 as they were.
              continue;
          }
          continue;
        }
        case 18: {
          title = reader.readString();
          presenceBits |= 0x00000002;
          continue;
        }
        case 26: {
          subtitle = reader.readString();
          presenceBits |= 0x00000004;
          continue;
        }
        case 34: {
          label = reader.readString();
          presenceBits |= 0x00000008;
          continue;
        }
        case 42: {
          summary = reader.readString();
          presenceBits |= 0x00000010;
          continue;
        }
        case 50: {
          note = reader.readString();
          presenceBits |= 0x00000020;
          continue;
        }
        case 58: {
          footer = reader.readString();
          presenceBits |= 0x00000040;
          continue;
        }
        default: {
          // Any other tag is skipped. A false result, such as an end-group tag, ends parsing early
          // with the fields read so far.
          if (!WireFormatNano.parseUnknownField(reader, tag)) {
            return this;
          }
          break;
        }
      }
    }
    return this;
  }

}
