package app.wire;

import l7.e_2;
import l7.a_2;
import l7.b_2;
import l7.c_2;
import l7.g_2;

/**
 * Message with three optional ints in fields 1 to 3; bits 1, 2 and 4 of bitField0_ track which
 * were set.
 */
public final class RangeMessage extends e_2 {

    // Field presence bits
    private int bitField0_;

    // Data fields
    private int                first;
    private int                second;
    private int                third;

    // Constructor
    public RangeMessage() {
        clear();
    }

    /**
     * Shared zero-length array, created once on first use.
     */
    private static volatile RangeMessage[]                            value;
    public static RangeMessage[] emptyArray() {
        // Lazily initialize the empty array
        if (value == null) {
            // Locks on the shared object c_2.c, so every message type using it contends for one
            // lock.
            synchronized (c_2.c) {
                if (value == null) {
                    value = new RangeMessage[0];
                }
            }
        }
        return value;
    }

    @Override
    protected int b() {
        int size = super.b();
        // Each field is counted only when its bit is set, matching the order and gates in j().
        if ((bitField0_ & 0x00000001) != 0) {
            size += b_2.h(1, first);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += b_2.h(2, second);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += b_2.h(3, third);
        }
        return size;
    }

    @Override
    public void j(b_2 output) throws b_2.a_2 {
        if ((bitField0_ & 0x00000001) != 0) {
            output.J(1, first);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.J(2, second);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.J(3, third);
        }
        super.j(output);
    }

    public RangeMessage clear() {
        bitField0_ = 0;
        first = 0;
        second = 0;
        third = 0;
        a = -1;
        return this;
    }

    @Override
    public RangeMessage e(a_2 input) {
        while (true) {
            int tag = input.u();
            if (tag == 0) break;
            switch (tag) {
                // Tags are field number shifted left by three plus wire type: 8, 16, 24 are fields
                // 1 to 3 as varints.
                case 8: {
                    first = input.k();
                    bitField0_ |= 0x00000001;
                } break;
                case 16: {
                    second = input.k();
                    bitField0_ |= 0x00000002;
                } break;
                case 24: {
                    third = input.k();
                    bitField0_ |= 0x00000004;
                } break;
                default: {
                    // Unknown tags are skipped; a false result ends parsing and keeps what was
                    // read.
                    if (!g_2.e(input, tag)) return this;
                }
            }
        }
        return this;
    }

    // Getters
    public int getFirst() { return first; }
    public int getSecond() { return second; }
    public int getThird() { return third; }
}
