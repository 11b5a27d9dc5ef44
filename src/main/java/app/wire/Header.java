package app.wire;

/**
 * Carries a single optional message field, which is written only when meta is non-null.
 */
public final class Header extends l7.e_2 {
    public Item meta;

    public Header() {
        reset();
    }

    @Override
    protected int b() {
        int size = super.b();

        if (meta != null) {
            size += l7.b_2.l(1, meta);
        }

        return size;
    }

    @Override
    public void j(l7.b_2 output) throws l7.b_2.a_2 {
        if (meta != null) {
            output.N(1, meta);
        }

        super.j(output);
    }

    public Header reset() {
        // Dropping meta removes field 1 from the output, because presence here is tested by null
        // rather than by a bit.
        meta = null;

        a = -1;
        return this;
    }

    @Override
    public Header e(l7.a_2 parser) {
        int tag;

        while (true) {
            tag = parser.u();

            switch (tag) {
                case 0: // No more data
                    return this;

                // A later field-1 entry is merged into the existing Item instead of replacing it.
                case 10: // field=1, wiretype=2
                    if (meta == null) {
                        meta = new Item();
                    }
                    parser.m(meta);
                    break;

                default:
                    if (!l7.g_2.e(parser, tag)) {
                        return this;
                    }
            }
        }
    }
}
