package app.wire;

import l7.e_2;
import l7.a_2;
import l7.b_2;
import l7.g_2;

/**
 * Message holding two optional nested messages: an Item in field 1 and a PackedIntMessage in field
 * 2.
 */
public final class PairMessage extends e_2 {

    public Item first;
    public PackedIntMessage second;

    public PairMessage() { clear(); }

    public PairMessage clear() {
        first = null;
        second = null;
        a = -1;
        return this;
    }

    @Override
    public PairMessage e(a_2 input) {
        while (true) {
            int tag = input.u();
            if (tag == 0) break;
            switch (tag) {
                case 10:
                    if (first == null) first = new Item();
                    input.m(first);
                    break;
                case 18:
                    // A second field 2 merges into the existing object.
                    if (second == null) second = new PackedIntMessage();
                    input.m(second);
                    break;
                default:
                    if (!g_2.e(input, tag)) return this;
                    break;
            }
        }
        return this;
    }

    @Override
    protected int b() {
        int size = super.b();
        if (first != null) size += b_2.l(1, first);
        // Size and write must gate each child on the same null check.
        if (second != null) size += b_2.l(2, second);
        return size;
    }

    @Override
    public void j(b_2 output) throws b_2.a_2 {
        if (first != null) output.N(1, first);
        if (second != null) output.N(2, second);
        super.j(output);
    }
}
