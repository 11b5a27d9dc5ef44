package app.wire;

import l7.e_2;
import l7.a_2;
import l7.b_2;
import l7.g_2;

/**
 * Message with an optional nested Item in field 1 and an optional 64-bit value in field 2.
 */
public final class LongValueMessage extends e_2 {

    private int bitField0_;
    public Item child;
    private long value;

    public LongValueMessage() { clear(); }

    public LongValueMessage clear() {
        bitField0_ = 0;
        child = null;
        value = 0L;
        a = -1;
        return this;
    }

    @Override
    public LongValueMessage e(a_2 input) {
        while (true) {
            int tag = input.u();
            if (tag == 0) break;
            switch (tag) {
                case 10:
                    if (child == null) child = new Item();
                    input.m(child);
                    break;
                case 16:
                    // Tag 16 is field 2 with wire type 0.
                    value = input.l();
                    // The bit keeps a 0 value distinguishable from an absent one.
                    bitField0_ |= 1;
                    break;
                default:
                    if (!g_2.e(input, tag)) return this;
                    break;
            }
        }
        return this;
    }

    /**
     * Marks the field present, so even 0 is written.
     */
    public LongValueMessage setValue(long val) {
        bitField0_ |= 1;
        value = val;
        return this;
    }

    @Override
    protected int b() {
        int size = super.b();
        if (child != null) size += b_2.l(1, child);
        // Size must match the L call in j() for the same field.
        if ((bitField0_ & 1) != 0) size += b_2.j(2, value);
        return size;
    }

    @Override
    public void j(b_2 output) throws b_2.a_2 {
        if (child != null) output.N(1, child);
        if ((bitField0_ & 1) != 0) output.L(2, value);
        super.j(output);
    }
}
