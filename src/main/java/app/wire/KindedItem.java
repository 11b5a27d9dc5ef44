package app.wire;

/**
 * Carries an enum-like kind (field 1) and a name (field 2); each is written only when its bit in
 * bits is set.
 */
public final class KindedItem extends l7.e_2 {

    private int bits;

    private int kind;

    private String name;

    public KindedItem() {
        reset();
    }

    public static KindedItem parseFrom(byte[] data) {
        // Starts from a fresh instance, so every field has its reset default before the bytes are
        // merged in.
        return l7.e_2.f(new KindedItem(), data);
    }

    @Override
    protected int b() {
        int size = super.b();
        if ((bits & 1) != 0) {
            size += l7.b_2.h(1, kind);
        }
        if ((bits & 2) != 0) {
            size += l7.b_2.p(2, name);
        }
        return size;
    }

    @Override
    public void j(l7.b_2 output) throws l7.b_2.a_2 {
        if ((bits & 1) != 0) {
            output.J(1, kind);
        }
        if ((bits & 2) != 0) {
            output.W(2, name);
        }
        super.j(output);
    }

    public KindedItem reset() {
        bits = 0;
        kind = 0;
        // Empty string, not null, so getName never returns null before a parse.
        name = "";
        // Sets the cached size to -1 so the next size query recomputes it.
        a = -1;
        return this;
    }

    public int getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    @Override
    public KindedItem e(l7.a_2 input) {
        while (true) {
            int tag = input.u();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                case 8: {
                    final int value = input.k();
                    // Only kinds 0 through 4 are accepted; any other number is read, dropped, and
                    // leaves the kind and bit 1 as they were.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            kind = value;
                            bits |= 0x00000001;
                            break;
                    }
                    break;
                }
                case 18: {
                    name = input.t();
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
