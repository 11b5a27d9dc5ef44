package app.wire;

/**
 * Just a message holding one string.
 */
public final class Text extends l7.e_2 {
  public static Text parseFrom(byte[] data) {
    return l7.e_2.f(new Text(), data);
  }

  private int presence;

  private String text_;
  public String getText() {
    return text_;
  }

  public Text() {
    clear();
  }

  @Override
  protected int b() {
    int size = super.b();

    // The text is written only when its presence bit is set, so a parsed empty string is still
    // written back.
    if ((this.presence & 0x1) != 0) {
      size += l7.b_2.p(1, this.text_);
    }
    return size;
  }

  @Override
  public void j(l7.b_2 output_) throws l7.b_2.a_2 {

    if ((this.presence & 0x1) != 0) {
      output_.W(1, this.text_);
    }
    super.j(output_);
  }

  public Text clear() {
    this.presence = 0x0;
    this.text_ = "";
    this.a = -1;
    return this;
  }

  @Override
  public Text e(l7.a_2 input_) {
    int tag;
    while ((tag = input_.u()) != 0) {
      // Tag 10 is field 1 with length-delimited wire type: 1 << 3 | 2.
      if (tag == 10) {
        this.text_ = input_.t();
        this.presence |= 0x1;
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
