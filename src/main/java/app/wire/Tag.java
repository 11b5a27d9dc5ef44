package app.wire;

/**
 * Label is field 1 and description field 2; each is written only when its bit is set.
 */
public final class Tag extends l7.e_2 {

    private static volatile Tag[] EMPTY;

    private int bits;

    private String label;
    private String description;

    public Tag() {
        reset();
    }

    /**
     * Double-checked lazy init. EMPTY is volatile so the array published under the shared lock is
     * seen by other threads without locking.
     */
    public static Tag[] emptyArray() {
        if (EMPTY == null) {
            synchronized (l7.c_2.c) {
                if (EMPTY == null) {
                    EMPTY = new Tag[0];
                }
            }
        }
        return EMPTY;
    }

    @Override
    protected int b() {
        int size = super.b();
        if ((bits & 1) != 0) {
            size += l7.b_2.p(1, label);
        }
        if ((bits & 2) != 0) {
            size += l7.b_2.p(2, description);
        }
        return size;
    }

    @Override
    public void j(l7.b_2 output) throws l7.b_2.a_2 {
        if ((bits & 1) != 0) {
            output.W(1, label);
        }
        if ((bits & 2) != 0) {
            output.W(2, description);
        }
        super.j(output);
    }

    public Tag reset() {
        bits = 0;
        label = "";
        description = "";
        // Sets the cached size to -1 so the next size query recomputes it.
        a = -1;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public Tag e(l7.a_2 input) {
        while (true) {
            int tag = input.u();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                case 10: {
                    label = input.t();
                    bits |= 0x00000001;
                    break;
                }
                case 18: {
                    description = input.t();
                    bits |= 0x00000002;
                    break;
                }
                default: {
                    if (!l7.g_2.e(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

}
