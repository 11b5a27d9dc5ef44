package app.wire;

/**
 * A measurement of a thing.
 */
public final class Metrics extends l7.e_2 {

  public ScaleOffset detail;

  /**
   * Bits 0x1, 0x2 and 0x4 mark duration, width and height as present; detail presence is tracked
   * by null instead.
   */
  private int presence;

  private long duration_;
  public long getDuration() {
    return duration_;
  }

  private int width_;
  public int getWidth() {
    return width_;
  }

  private int height_;
  public int getHeight() {
    return height_;
  }

  public Metrics() {
    clear();
  }

  @Override
  protected int b() {
    int size = super.b();

    // Detail is sized and written only when non-null.
    if (this.detail != null) {
      size += l7.b_2.l(1, this.detail);
    }

    if ((this.presence & 0x1) != 0) {
      size += l7.b_2.j(2, this.duration_);
    }

    if ((this.presence & 0x2) != 0) {
      size += l7.b_2.h(3, this.width_);
    }

    if ((this.presence & 0x4) != 0) {
      size += l7.b_2.h(4, this.height_);
    }
    return size;
  }

  @Override
  public void j(l7.b_2 output_) throws l7.b_2.a_2 {

    if (this.detail != null) {
      output_.N(1, this.detail);
    }

    if ((this.presence & 0x1) != 0) {
      output_.L(2, this.duration_);
    }

    if ((this.presence & 0x2) != 0) {
      output_.J(3, this.width_);
    }

    if ((this.presence & 0x4) != 0) {
      output_.J(4, this.height_);
    }
    super.j(output_);
  }

  public Metrics clear() {
    this.presence = 0x0;
    this.detail = null;
    this.duration_ = 0L;
    this.width_ = 0;
    this.height_ = 0;
    this.a = -1;
    return this;
  }

  @Override
  public Metrics e(l7.a_2 input_) {
    int tag;
    while ((tag = input_.u()) != 0) {
      // Tag 10 is field 1 as an embedded message; 16, 24 and 32 are fields 2 to 4 as varints.
      if (tag == 10) {
        // A repeated detail field merges into the existing one.
        if (this.detail == null) this.detail = new ScaleOffset();
        input_.m(this.detail);
      }
      else if (tag == 16) {
        // Duration is read as a 64-bit value; width and height as 32-bit.
        this.duration_ = input_.l();
        this.presence |= 0x1;
      }
      else if (tag == 24) {
        this.width_ = input_.k();
        this.presence |= 0x2;
      }
      else if (tag == 32) {
        this.height_ = input_.k();
        this.presence |= 0x4;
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
