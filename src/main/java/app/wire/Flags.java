package app.wire;

/**
 * Bits 1, 2, 4 and 8 mark enabled, visible, locked and level. A false or 0 value is still written
 * when its bit is set.
 */
public final class Flags extends l7.e_2 {
    private int level;
    private boolean enabled, visible, locked;
    private int presenceBits;

    public Flags() {
        reset();
    }

    public static Flags parseFrom(byte[] data) {
        return l7.e_2.f(new Flags(), data);
    }

    @Override
    protected int b() {
        int size = super.b();

        if ((presenceBits & 1) != 0) {
            size += l7.b_2.b(1, enabled);
        }
        if ((presenceBits & 2) != 0) {
            size += l7.b_2.b(2, visible);
        }
        if ((presenceBits & 4) != 0) {
            size += l7.b_2.b(3, locked);
        }
        if ((presenceBits & 8) != 0) {
            size += l7.b_2.h(4, level);
        }

        return size;
    }

    @Override
    public void j(l7.b_2 output) throws l7.b_2.a_2 {
        if ((presenceBits & 1) != 0) {
            output.D(1, enabled);
        }
        if ((presenceBits & 2) != 0) {
            output.D(2, visible);
        }
        if ((presenceBits & 4) != 0) {
            output.D(3, locked);
        }
        if ((presenceBits & 8) != 0) {
            output.J(4, level);
        }

        super.j(output);
    }

    public Flags reset() {
        presenceBits = 0;

        enabled = false;
        visible = false;
        locked = false;
        level = 0;

        a = -1;
        return this;
    }

    @Override
    public Flags e(l7.a_2 parser) {
        int tag;

        while (true) {
            tag = parser.u();

            switch (tag) {
                case 0: // No more data
                    return this;

                // The level accepts any int, unlike the enum-checked fields in the other messages.
                case 32: // field=4, wiretype=0
                    level = parser.k();
                    presenceBits |= 8;
                    break;

                // Tags 8, 16 and 24 are fields 1 to 3 as varint booleans.
                case 8: enabled = parser.h(); presenceBits |= 1; break;

                case 16: visible = parser.h(); presenceBits |= 2; break;

                case 24: locked = parser.h(); presenceBits |= 4; break;

                default:
                    if (!l7.g_2.e(parser, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * These getters return false or 0 when a field is absent; the presence bits are not exposed.
     */
    public boolean getVisible() {
        return visible;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getLocked() {
        return locked;
    }

    public int getLevel() {
        return level;
    }
}
