package app.wire;

/**
 * Message with a code and a tag string.
 */
public final class Coded extends l7.e_2 {
  public static Coded parseFrom(byte[] data) {
    return l7.e_2.f(new Coded(), data);
  }

  /**
   * Bit 0x1 marks code and 0x2 marks tag as present.
   */
  private int presence;

  private int code_;
  public int getCode() {
    return code_;
  }

  private String tag_;
  public String getTag() {
    return tag_;
  }

  public Coded() {
    clear();
  }

  @Override
  protected int b() {
    int size = super.b();

    // Each field counts only when its presence bit is set; the same checks gate the writes in j.
    if ((this.presence & 0x1) != 0) {
      size += l7.b_2.h(1, this.code_);
    }

    if ((this.presence & 0x2) != 0) {
      size += l7.b_2.p(2, this.tag_);
    }
    return size;
  }

  @Override
  public void j(l7.b_2 output_) throws l7.b_2.a_2 {

    if ((this.presence & 0x1) != 0) {
      output_.J(1, this.code_);
    }

    if ((this.presence & 0x2) != 0) {
      output_.W(2, this.tag_);
    }
    super.j(output_);
  }

  public Coded clear() {
    this.presence = 0x0;
    this.code_ = 0;
    this.tag_ = "";
    this.a = -1;
    return this;
  }

  @Override
  public Coded e(l7.a_2 input_) {
    // The local tag holds the wire tag, not the tag_ string field.
    int tag;
    while ((tag = input_.u()) != 0) {
      // Tag 8 is field 1 as a varint; 18 is field 2 as a string.
      if (tag == 8) {
        this.code_ = input_.k();
        this.presence |= 0x1;
      }
      else if (tag == 18) {
        this.tag_ = input_.t();
        this.presence |= 0x2;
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
