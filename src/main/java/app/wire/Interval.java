package app.wire;

/**
 * Each optional scalar field has a bit in presenceBits; only fields whose bit is set are sized and
 * written, so a set value of 0 is still sent.
 */
public final class Interval extends l7.e_2 {
    public Item meta;
    private long startTime;
    private long endTime;
    private int presenceBits;

    public Interval() {
        reset();
    }

    @Override
    protected int b() {
        // Must count exactly the fields that j writes, under the same presence conditions, or the
        // sized output will not match the bytes written.
        int size = super.b();

        if (meta != null) {
            size += l7.b_2.l(1, meta);
        }
        if ((presenceBits & 1) != 0) {
            size += l7.b_2.j(2, startTime);
        }
        if ((presenceBits & 2) != 0) {
            size += l7.b_2.j(3, endTime);
        }

        return size;
    }

    @Override
    public void j(l7.b_2 output) throws l7.b_2.a_2 {
        if (meta != null) {
            output.N(1, meta);
        }
        if ((presenceBits & 1) != 0) {
            output.L(2, startTime);
        }
        if ((presenceBits & 2) != 0) {
            output.L(3, endTime);
        }

        super.j(output);
    }

    public Interval reset() {
        // Clearing presenceBits is what stops the fields from being written; zeroing the values
        // alone would not.
        presenceBits = 0;

        meta = null;
        startTime = 0L;
        endTime = 0L;

        // Resets the cached size to -1 so that it is computed again.
        a = -1;
        return this;
    }

    @Override
    public Interval e(l7.a_2 parser) {
        int tag;

        while (true) {
            tag = parser.u();

            switch (tag) {
                case 0: // No more data
                    return this;

                case 10: // field=1, wiretype=2
                    // Repeated field-1 entries are parsed into the same Item rather than replacing
                    // it.
                    if (meta == null) {
                        meta = new Item();
                    }
                    parser.m(meta);
                    break;

                case 16: // field=2, wiretype=0
                    startTime = parser.l();
                    presenceBits |= 1;
                    break;

                case 24: // field=3, wiretype=0
                    endTime = parser.l();
                    presenceBits |= 2;
                    break;

                // Skips fields it does not recognise; stops parsing when the skip reports false.
                default:
                    if (!l7.g_2.e(parser, tag)) {
                        return this;
                    }
            }
        }
    }

    public Interval setStartTime(long value) {
        startTime = value;
        presenceBits |= 1;
        return this;
    }

    public Interval setEndTime(long value) {
        endTime = value;
        presenceBits |= 2;
        return this;
    }
}
