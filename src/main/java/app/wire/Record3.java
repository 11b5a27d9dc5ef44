package app.wire;

/**
 * Message with a count and three strings.
 */
public final class Record3 extends l7.e_2 {
  public static Record3 parseFrom(byte[] data) {
    return l7.e_2.f(new Record3(), data);
  }

  /**
   * Bits 0x1, 0x2, 0x4 and 0x8 mark count, name, kind and note as present.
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
  protected int b() {
    int size = super.b();

    // Each field is sized only when its presence bit is set; the checks must match those in j so
    // the size and the bytes written agree.
    if ((this.presence & 0x1) != 0) {
      size += l7.b_2.h(1, this.count_);
    }

    if ((this.presence & 0x2) != 0) {
      size += l7.b_2.p(2, this.name_);
    }

    if ((this.presence & 0x4) != 0) {
      size += l7.b_2.p(3, this.kind_);
    }

    if ((this.presence & 0x8) != 0) {
      size += l7.b_2.p(4, this.note_);
    }
    return size;
  }

  @Override
  public void j(l7.b_2 output_) throws l7.b_2.a_2 {

    if ((this.presence & 0x1) != 0) {
      output_.J(1, this.count_);
    }

    if ((this.presence & 0x2) != 0) {
      output_.W(2, this.name_);
    }

    if ((this.presence & 0x4) != 0) {
      output_.W(3, this.kind_);
    }

    if ((this.presence & 0x8) != 0) {
      output_.W(4, this.note_);
    }
    super.j(output_);
  }

  public Record3 clear() {
    this.presence = 0x0;
    this.count_ = 0;
    // Cleared strings are empty rather than null.
    this.name_ = "";
    this.kind_ = "";
    this.note_ = "";
    this.a = -1;
    return this;
  }

  @Override
  public Record3 e(l7.a_2 input_) {
    int tag;
    while ((tag = input_.u()) != 0) {
      // Tag 8 is field 1 as a varint; 18, 26 and 34 are fields 2 to 4 as length-delimited strings.
      if (tag == 8) {
        this.count_ = input_.k();
        this.presence |= 0x1;
      }
      else if (tag == 18) {
        this.name_ = input_.t();
        this.presence |= 0x2;
      }
      else if (tag == 26) {
        this.kind_ = input_.t();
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
