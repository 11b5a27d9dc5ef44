/*
 * Bundles an optional nested Item (field 1) with ten optional settings in fields 2 to 11: a name,
 * an int priority, a boolean active flag and seven further strings. A null reference marks the
 * Item absent. Each setting owns one presence bit from 0x1 to 0x200, which its setter and
 * mergeFrom set and clear resets. computeSerializedSize, writeTo and mergeFrom walk the same field
 * list in the same order. A new field must therefore go into all four methods, clear included,
 * with one new bit.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Item with a set of optional settings fields.
 */
public final class Settings2 extends MessageNano {

  public Item item;

  /**
   * Ten bits are used, 0x1 for name up to 0x200 for region, each double the one before, leaving 22
   * free bits in the int.
   */
  private int presence;

  private String name_;
  /**
   * Every string setter rejects null with NullPointerException, so each string field holds either
   * its empty default or a caller value.
   */
  public Settings2 setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.name_ = value;
    this.presence |= 0x1;
    return this;
  }

  private int priority_;
  public Settings2 setPriority(int value) {
    this.priority_ = value;
    this.presence |= 0x2;
    return this;
  }

  private boolean active_;
  /**
   * Setting false still sets bit 0x4, so an explicit false is written as field 4 while a never-set
   * flag is not.
   */
  public Settings2 setActive(boolean value) {
    this.active_ = value;
    this.presence |= 0x4;
    return this;
  }

  private String host_;
  public Settings2 setHost(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.host_ = value;
    this.presence |= 0x8;
    return this;
  }

  private String path_;
  public Settings2 setPath(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.path_ = value;
    this.presence |= 0x10;
    return this;
  }

  private String query_;
  public Settings2 setQuery(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.query_ = value;
    this.presence |= 0x20;
    return this;
  }

  private String fragment_;
  public Settings2 setFragment(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.fragment_ = value;
    this.presence |= 0x40;
    return this;
  }

  private String agent_;
  public Settings2 setAgent(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.agent_ = value;
    this.presence |= 0x80;
    return this;
  }

  private String locale_;
  public Settings2 setLocale(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.locale_ = value;
    this.presence |= 0x100;
    return this;
  }

  private String region_;
  public Settings2 setRegion(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.region_ = value;
    this.presence |= 0x200;
    return this;
  }

  public Settings2() {
    clear();
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();

    // Each check here must use the same bit as the write in writeTo() and the parse below, or the size and
    // the bytes written disagree.
    if (this.item != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.item);
    }

    if ((this.presence & 0x1) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.name_);
    }

    if ((this.presence & 0x2) != 0) {
      // priority uses int32 encoding, so a negative priority costs 11 bytes: a tag plus a 10-byte
      // sign-extended varint.
      size += CodedOutputByteBufferNano.computeInt32Size(3, this.priority_);
    }

    if ((this.presence & 0x4) != 0) {
      // A bool always costs 2 bytes here: tag 32 and a single byte of 0 or 1.
      size += CodedOutputByteBufferNano.computeBoolSize(4, this.active_);
    }

    if ((this.presence & 0x8) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(5, this.host_);
    }

    if ((this.presence & 0x10) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(6, this.path_);
    }

    if ((this.presence & 0x20) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(7, this.query_);
    }

    if ((this.presence & 0x40) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(8, this.fragment_);
    }

    if ((this.presence & 0x80) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(9, this.agent_);
    }

    if ((this.presence & 0x100) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(10, this.locale_);
    }

    if ((this.presence & 0x200) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(11, this.region_);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output_) throws IOException {

    if (this.item != null) {
      // The nested Item goes first, matching field order; writeMessage relies on the Item's size
      // cached during the sizing pass.
      output_.writeMessage(1, this.item);
    }

    if ((this.presence & 0x1) != 0) {
      output_.writeString(2, this.name_);
    }

    if ((this.presence & 0x2) != 0) {
      output_.writeInt32(3, this.priority_);
    }

    if ((this.presence & 0x4) != 0) {
      output_.writeBool(4, this.active_);
    }

    if ((this.presence & 0x8) != 0) {
      output_.writeString(5, this.host_);
    }

    if ((this.presence & 0x10) != 0) {
      output_.writeString(6, this.path_);
    }

    if ((this.presence & 0x20) != 0) {
      output_.writeString(7, this.query_);
    }

    if ((this.presence & 0x40) != 0) {
      output_.writeString(8, this.fragment_);
    }

    if ((this.presence & 0x80) != 0) {
      output_.writeString(9, this.agent_);
    }

    if ((this.presence & 0x100) != 0) {
      output_.writeString(10, this.locale_);
    }

    if ((this.presence & 0x200) != 0) {
      output_.writeString(11, this.region_);
    }
    super.writeTo(output_);
  }

  public Settings2 clear() {
    // Resetting values as well as bits leaves a cleared message equal to a newly built one, and
    // the constructor relies on this by calling clear.
    this.presence = 0x0;
    this.item = null;
    this.name_ = "";
    this.priority_ = 0;
    this.active_ = false;
    this.host_ = "";
    this.path_ = "";
    this.query_ = "";
    this.fragment_ = "";
    this.agent_ = "";
    this.locale_ = "";
    this.region_ = "";
    this.cachedSize = -1;
    return this;
  }

  @Override
  public Settings2 mergeFrom(CodedInputByteBufferNano input_) throws IOException {
    int tag;
    while ((tag = input_.readTag()) != 0) {
      // Tags follow field << 3 | wire type: 24 and 32 are varints for priority and active, and 42
      // (field 5) up to 90 (field 11) are length-delimited strings.
      if (tag == 10) {
        if (this.item == null) this.item = new Item();
        // A second field-1 entry merges into the Item already held.
        input_.readMessage(this.item);
      }
      else if (tag == 18) {
        this.name_ = input_.readString();
        this.presence |= 0x1;
      }
      else if (tag == 24) {
        this.priority_ = input_.readInt32();
        this.presence |= 0x2;
      }
      else if (tag == 32) {
        // readBool treats any nonzero varint as true.
        this.active_ = input_.readBool();
        this.presence |= 0x4;
      }
      else if (tag == 42) {
        this.host_ = input_.readString();
        this.presence |= 0x8;
      }
      else if (tag == 50) {
        this.path_ = input_.readString();
        this.presence |= 0x10;
      }
      else if (tag == 58) {
        this.query_ = input_.readString();
        this.presence |= 0x20;
      }
      else if (tag == 66) {
        this.fragment_ = input_.readString();
        this.presence |= 0x40;
      }
      else if (tag == 74) {
        this.agent_ = input_.readString();
        this.presence |= 0x80;
      }
      else if (tag == 82) {
        this.locale_ = input_.readString();
        this.presence |= 0x100;
      }
      else if (tag == 90) {
        this.region_ = input_.readString();
        this.presence |= 0x200;
      }
      else {
        // Unrecognised tags, including fields above 11, are skipped and not stored, so they are
        // lost when a parsed message is written back.
        if (WireFormatNano.parseUnknownField(input_, tag)) continue;
        return this;
      }
    }
    return this;
  }

}
