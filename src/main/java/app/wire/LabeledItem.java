package app.wire;

/**
 * Labeled item.
 */
public final class LabeledItem extends l7.e_2 {

  public Item item;

  private int presence;

  private String label_;
  /**
   * Null is rejected so that a present label is never null when written.
   */
  public LabeledItem setLabel(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.label_ = value;
    this.presence |= 0x1;
    return this;
  }

  public LabeledItem() {
    clear();
  }

  @Override
  protected int b() {
    int size = super.b();

    if (this.item != null) {
      size += l7.b_2.l(1, this.item);
    }

    // Only a label that was set or parsed is sized and written, even if it is empty.
    if ((this.presence & 0x1) != 0) {
      size += l7.b_2.p(2, this.label_);
    }
    return size;
  }

  @Override
  public void j(l7.b_2 output_) throws l7.b_2.a_2 {

    if (this.item != null) {
      output_.N(1, this.item);
    }

    if ((this.presence & 0x1) != 0) {
      output_.W(2, this.label_);
    }
    super.j(output_);
  }

  public LabeledItem clear() {
    this.presence = 0x0;
    this.item = null;
    // An empty label with its presence bit cleared is not written.
    this.label_ = "";
    this.a = -1;
    return this;
  }

  @Override
  public LabeledItem e(l7.a_2 input_) {
    int tag;
    while ((tag = input_.u()) != 0) {
      if (tag == 10) {
        // A repeated item field merges into the existing item.
        if (this.item == null) this.item = new Item();
        input_.m(this.item);
      }
      else if (tag == 18) {
        this.label_ = input_.t();
        this.presence |= 0x1;
      }
      else {
        if (l7.g_2.e(input_, tag)) continue;
        return this;
      }
    }
    return this;
  }

}
