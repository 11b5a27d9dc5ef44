package app.wire;

import l7.e_2;
import l7.a_2;
import l7.b_2;
import l7.g_2;

/**
 * Message with one optional kind in field 1; only 0, 1 and 2 are kept.
 */
public final class KindMessage extends e_2 {

    private int bitField0_;
    private int kind;

    public KindMessage() { clear(); }
    public static KindMessage parseFrom(byte[] data) {
        return e_2.f(new KindMessage(), data);
    }

    public KindMessage clear() {
        bitField0_ = 0;
        kind = 0;
        a = -1;
        return this;
    }

    @Override
    public KindMessage e(a_2 input) {
        while (true) {
            int tag = input.u();
            if (tag == 0) break;
            switch (tag) {
                case 8:
                    // Only values 0..2 are accepted; others are dropped
                    int val = input.k();
                    // An out-of-range value leaves both kind and its bit as they were, so an
                    // earlier valid value survives.
                    if (val == 0 || val == 1 || val == 2) {
                        kind = val;
                        bitField0_ |= 1;
                    }
                    break;
                default:
                    if (!g_2.e(input, tag)) return this;
                    break;
            }
        }
        return this;
    }

    public int getKind() { return kind; }

    @Override
    protected int b() {
        int size = super.b();
        // Only a kind that passed the range check or a prior read can set the bit.
        if ((bitField0_ & 1) != 0) size += b_2.h(1, kind);
        return size;
    }

    @Override
    public void j(b_2 output) throws b_2.a_2 {
        if ((bitField0_ & 1) != 0) output.J(1, kind);
        super.j(output);
    }
}
