package app.wire;

/**
 * Item with an optional 64-bit timestamp.
 */
public final class Stamped extends l7.e_2 {

  public Item item;

  private int presence;

  private long timestamp_;
  /**
   * Any long is accepted; setting marks the timestamp present even when it is 0.
   */
  public Stamped setTimestamp(long value) {
    this.timestamp_ = value;
    this.presence |= 0x1;
    return this;
  }

  public Stamped() {
    clear();
  }

  @Override
  protected int b() {
    int size = super.b();

    if (this.item != null) {
      size += l7.b_2.l(1, this.item);
    }

    // The timestamp is written only when marked present, so a default 0 is left out.
    if ((this.presence & 0x1) != 0) {
      size += l7.b_2.j(2, this.timestamp_);
    }
    return size;
  }

  @Override
  public void j(l7.b_2 output_) throws l7.b_2.a_2 {

    if (this.item != null) {
      output_.N(1, this.item);
    }

    if ((this.presence & 0x1) != 0) {
      output_.L(2, this.timestamp_);
    }
    super.j(output_);
  }

  public Stamped clear() {
    this.presence = 0x0;
    this.item = null;
    this.timestamp_ = 0L;
    this.a = -1;
    return this;
  }

  @Override
  public Stamped e(l7.a_2 input_) {
    int tag;
    while ((tag = input_.u()) != 0) {
      if (tag == 10) {
        // A repeated item field merges into the existing item.
        if (this.item == null) this.item = new Item();
        input_.m(this.item);
      }
      else if (tag == 16) {
        this.timestamp_ = input_.l();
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
