package app.wire;

import l7.e_2;
import l7.a_2;
import l7.b_2;
import l7.g_2;

/**
 * Message with an optional int in field 1 and an optional nested MediaTrack in field 2; the bit in
 * bitField0_ marks whether field 1 was set.
 */
public final class ValueMessage extends e_2 {

    private int bitField0_;
    private int value;
    public MediaTrack child;

    public ValueMessage() { clear(); }
    public static ValueMessage parseFrom(byte[] data) {
        return e_2.f(new ValueMessage(), data);
    }

    public ValueMessage clear() {
        bitField0_ = 0;
        value = 0;
        child = null;
        a = -1;
        return this;
    }

    @Override
    public ValueMessage e(a_2 input) {
        while (true) {
            int tag = input.u();
            if (tag == 0) break;
            switch (tag) {
                case 8:
                    value = input.k();
                    // Setting the bit means a value of 0 read from the wire is still written back
                    // out.
                    bitField0_ |= 1;
                    break;
                case 18:
                    // A repeated field 2 merges into the same child instead of replacing it.
                    if (child == null) child = new MediaTrack();
                    input.m(child);
                    break;
                default:
                    // Returns early when the skip call reports false, leaving the fields read so
                    // far in place.
                    if (!g_2.e(input, tag)) return this;
                    break;
            }
        }
        return this;
    }

    public int getValue() { return value; }

    @Override
    protected int b() {
        int size = super.b();
        if ((bitField0_ & 1) != 0) size += b_2.h(1, value);
        // A non-null child is always written, even if it holds no fields.
        if (child != null) size += b_2.l(2, child);
        return size;
    }

    @Override
    public void j(b_2 output) throws b_2.a_2 {
        if ((bitField0_ & 1) != 0) output.J(1, value);
        if (child != null) output.N(2, child);
        super.j(output);
    }
}
