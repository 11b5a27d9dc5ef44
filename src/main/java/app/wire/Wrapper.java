package app.wire;

/**
 * Holds one optional nested Item as field 1; no presence bit is kept, so a null item is what marks
 * the field as absent.
 */
public final class Wrapper extends l7.e_2 {

    public Item item;

    public Wrapper() {
        reset();
    }

    @Override
    protected int b() {
        int size = super.b();
        Item local = this.item;
        if (local != null) {
            size += l7.b_2.l(1, local);
        }
        return size;
    }

    @Override
    public void j(l7.b_2 output) throws l7.b_2.a_2 {
        Item local = this.item;
        if (local != null) {
            output.N(1, local);
        }
        super.j(output);
    }

    public Wrapper reset() {
        item = null;
        // Sets the cached size to -1 so the next size query recomputes it rather than reusing a
        // stale value.
        a = -1;
        return this;
    }

    @Override
    public Wrapper e(l7.a_2 input) {
        while (true) {
            int tag = input.u();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                case 10:
                    // A repeated field 1 merges into the existing Item instead of replacing it.
                    if (item == null) {
                        item = new Item();
                    }
                    input.m(item);
                    break;
                default:
                    if (!l7.g_2.e(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

}
