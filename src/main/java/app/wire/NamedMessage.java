package app.wire;

import l7.e_2;
import l7.a_2;
import l7.b_2;
import l7.g_2;

/**
 * Message with an optional nested Item in field 1 and an optional string in field 2.
 */
public final class NamedMessage extends e_2 {

    private int bitField0_;
    public Item child;
    private String text;

    public NamedMessage() { clear(); }

    public NamedMessage clear() {
        bitField0_ = 0;
        child = null;
        // Starts as the empty string with the bit clear, so the string is only written after a
        // read or setText.
        text = "";
        a = -1;
        return this;
    }

    @Override
    public NamedMessage e(a_2 input) {
        while (true) {
            int tag = input.u();
            if (tag == 0) break;
            switch (tag) {
                case 10:
                    // A second field 1 merges into the existing Item rather than replacing it.
                    if (child == null) child = new Item();
                    input.m(child);
                    break;
                case 18:
                    text = input.t();
                    bitField0_ |= 1;
                    break;
                default:
                    if (!g_2.e(input, tag)) return this;
                    break;
            }
        }
        return this;
    }

    public NamedMessage setText(String value) {
        // Rejects null so that b() and j() never see a null text once the bit is set.
        if (value == null) throw new NullPointerException();
        bitField0_ |= 1;
        text = value;
        return this;
    }

    @Override
    protected int b() {
        int size = super.b();
        if (child != null) size += b_2.l(1, child);
        // Size and write are both gated on the same bit and must stay in step.
        if ((bitField0_ & 1) != 0) size += b_2.p(2, text);
        return size;
    }

    @Override
    public void j(b_2 output) throws b_2.a_2 {
        if (child != null) output.N(1, child);
        if ((bitField0_ & 1) != 0) output.W(2, text);
        super.j(output);
    }
}
