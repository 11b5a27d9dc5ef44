package app.wire;

/**
 * Just a message holding a single item.
 */
public final class Container extends l7.e_2 {

  public Item item;

  public Container() {
    clear();
  }

  @Override
  protected int b() {
    int size = super.b();

    // A null item is left out of both size and output.
    if (this.item != null) {
      size += l7.b_2.l(1, this.item);
    }
    return size;
  }

  @Override
  public void j(l7.b_2 output_) throws l7.b_2.a_2 {

    if (this.item != null) {
      output_.N(1, this.item);
    }
    super.j(output_);
  }

  public Container clear() {
    this.item = null;
    this.a = -1;
    return this;
  }

  @Override
  public Container e(l7.a_2 input_) {
    int tag;
    while ((tag = input_.u()) != 0) {
      if (tag == 10) {
        // A repeated item field merges into the existing item rather than replacing it.
        if (this.item == null) this.item = new Item();
        input_.m(this.item);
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
