package app.wire;

/**
 * The text is optional and tracked by bit 1. The meta field is present whenever it is non-null.
 */
public final class Notice2 extends l7.e_2 {
    private String text;
    public Item meta;
    private int presenceBits;

    public Notice2() {
        reset();
    }

    @Override
    protected int b() {
        int size = super.b();

        if (meta != null) {
            size += l7.b_2.l(1, meta);
        }
        if ((presenceBits & 1) != 0) {
            size += l7.b_2.p(2, text);
        }

        return size;
    }

    @Override
    public void j(l7.b_2 output) throws l7.b_2.a_2 {
        if (meta != null) {
            output.N(1, meta);
        }
        if ((presenceBits & 1) != 0) {
            output.W(2, text);
        }

        super.j(output);
    }

    public Notice2 reset() {
        presenceBits = 0;

        meta = null;
        // The empty string is only a default. With its bit cleared it is not written.
        text = "";

        a = -1;
        return this;
    }

    @Override
    public Notice2 e(l7.a_2 parser) {
        int tag;

        while (true) {
            tag = parser.u();

            switch (tag) {
                case 0: // No more data
                    return this;

                case 10: // field=1, wiretype=2
                    if (meta == null) {
                        meta = new Item();
                    }
                    parser.m(meta);
                    break;

                case 18: // field=2, wiretype=2
                    text = parser.t();
                    presenceBits |= 1;
                    break;

                // Unknown tags are skipped. When the skip returns false, parsing ends and the
                // message is returned as read so far.
                default:
                    if (!l7.g_2.e(parser, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Rejects null, because j would otherwise write a null string.
     */
    public Notice2 setText(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        text = value;
        presenceBits |= 1;
        return this;
    }
}
