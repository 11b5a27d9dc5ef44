package app.wire;

import l7.e_2;
import l7.a_2;
import l7.b_2;
import l7.g_2;

/**
 * Message with one optional int count in field 1.
 */
public final class CountMessage extends e_2 {

    private int bitField0_;
    private int count;

    public CountMessage() { clear(); }
    public static CountMessage parseFrom(byte[] data) {
        return e_2.f(new CountMessage(), data);
    }

    public CountMessage clear() {
        bitField0_ = 0;
        count = 0;
        a = -1;
        return this;
    }

    @Override
    public CountMessage e(a_2 input) {
        while (true) {
            int tag = input.u();
            if (tag == 0) break;
            switch (tag) {
                case 8:
                    count = input.k();
                    // The bit marks count as present even when it is 0, so it is written back.
                    bitField0_ |= 1;
                    break;
                default:
                    if (!g_2.e(input, tag)) return this;
                    break;
            }
        }
        return this;
    }

    public int getCount() { return count; }

    @Override
    protected int b() {
        int size = super.b();
        // Size is gated on the same bit as j(), so the two stay in step.
        if ((bitField0_ & 1) != 0) size += b_2.h(1, count);
        return size;
    }

    @Override
    public void j(b_2 output) throws b_2.a_2 {
        if ((bitField0_ & 1) != 0) output.J(1, count);
        super.j(output);
    }
}
