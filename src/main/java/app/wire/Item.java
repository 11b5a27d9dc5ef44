package app.wire;

/**
 * Item referenced by several other messages.
 */
public final class Item extends l7.e_2 {

  /**
   * Bits 0x1, 0x2, 0x4 and 0x8 mark name, size, count and note as present.
   */
  private int presence;

  private String name_;
  /**
   * Null is rejected so a present name is never null.
   */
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
  public Item setCount(int value) {
    this.count_ = value;
    this.presence |= 0x4;
    return this;
  }

  private String note_;
  /**
   * Null is rejected so a present note is never null.
   */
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
  protected int b() {
    int size = super.b();

    if ((this.presence & 0x1) != 0) {
      size += l7.b_2.p(1, this.name_);
    }

    if ((this.presence & 0x2) != 0) {
      // Size and count use their own sizing and write calls, which differ from the plain varint
      // calls of other messages; b and j must use matching pairs.
      size += l7.b_2.u(2, this.size_);
    }

    if ((this.presence & 0x4) != 0) {
      size += l7.b_2.s(3, this.count_);
    }

    if ((this.presence & 0x8) != 0) {
      size += l7.b_2.p(4, this.note_);
    }
    return size;
  }

  @Override
  public void j(l7.b_2 output_) throws l7.b_2.a_2 {

    if ((this.presence & 0x1) != 0) {
      output_.W(1, this.name_);
    }

    if ((this.presence & 0x2) != 0) {
      output_.b0(2, this.size_);
    }

    if ((this.presence & 0x4) != 0) {
      output_.Z(3, this.count_);
    }

    if ((this.presence & 0x8) != 0) {
      output_.W(4, this.note_);
    }
    super.j(output_);
  }

  public Item clear() {
    this.presence = 0x0;
    this.name_ = "";
    this.size_ = 0L;
    this.count_ = 0;
    this.note_ = "";
    this.a = -1;
    return this;
  }

  @Override
  public Item e(l7.a_2 input_) {
    int tag;
    while ((tag = input_.u()) != 0) {
      if (tag == 10) {
        this.name_ = input_.t();
        this.presence |= 0x1;
      }
      else if (tag == 16) {
        // Size and count are read with their own calls, paired with the write calls in j.
        this.size_ = input_.w();
        this.presence |= 0x2;
      }
      else if (tag == 24) {
        this.count_ = input_.v();
        this.presence |= 0x4;
      }
      else if (tag == 34) {
        this.note_ = input_.t();
        this.presence |= 0x8;
      }
      else {
        // Unknown tags are skipped; parsing stops when skipping reports the end.
        if (l7.g_2.e(input_, tag)) continue;
        return this;
      }
    }
    return this;
  }

}
