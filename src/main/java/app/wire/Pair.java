package app.wire;

/**
 * Pair of an item and a second message.
 */
public final class Pair extends l7.e_2 {
  public static Pair parseFrom(byte[] data) {
    return l7.e_2.f(new Pair(), data);
  }

  /**
   * Fields are written in field-number order, first then second.
   */
  public Item first;

  public PackedIntMessage second;

  public Pair() {
    clear();
  }

  @Override
  protected int b() {
    int size = super.b();

    if (this.first != null) {
      size += l7.b_2.l(1, this.first);
    }

    if (this.second != null) {
      size += l7.b_2.l(2, this.second);
    }
    return size;
  }

  @Override
  public void j(l7.b_2 output_) throws l7.b_2.a_2 {

    if (this.first != null) {
      output_.N(1, this.first);
    }

    if (this.second != null) {
      output_.N(2, this.second);
    }
    super.j(output_);
  }

  public Pair clear() {
    this.first = null;
    this.second = null;
    this.a = -1;
    return this;
  }

  @Override
  public Pair e(l7.a_2 input_) {
    int tag;
    while ((tag = input_.u()) != 0) {
      if (tag == 10) {
        // Repeated occurrences merge into the existing first message.
        if (this.first == null) this.first = new Item();
        input_.m(this.first);
      }
      else if (tag == 18) {
        // Repeated occurrences merge into the existing second message.
        if (this.second == null) this.second = new PackedIntMessage();
        input_.m(this.second);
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
