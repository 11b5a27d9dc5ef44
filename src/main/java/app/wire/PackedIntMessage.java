package app.wire;

import l7.e_2;
import l7.a_2;
import l7.b_2;
import l7.g_2;

/**
 * Message with repeated values in field 1 restricted to 0 to 14, an int kind in field 2, a mode in
 * field 3 limited to 0 to 2, and an enabled flag in field 4.
 */
public final class PackedIntMessage extends e_2 {

    private int bitField0_;
    public int[] values;
    private int kind;
    private int mode;
    private boolean enabled;

    public PackedIntMessage() { clear(); }

    @Override
    public PackedIntMessage e(a_2 input) {
        while (true) {
            int tag = input.u();
            if (tag == 0) break;
            switch (tag) {
                case 8: {
                    // Unpacked repeated values; only 0..14 are kept
                    int arrayLength = g_2.a(input, 8);
                    int[] arr = new int[arrayLength];
                    int count = 0;
                    // Values outside 0 to 14 are dropped, so count may be less than arrayLength.
                    for (int i = 0; i < arrayLength; i++) {
                        if (i != 0) input.u();
                        int val = input.k();
                        switch (val) {
                            case 0: case 1: case 2: case 3: case 4: case 5: case 6:
                            case 7: case 8: case 9: case 10: case 11: case 12:
                            case 13: case 14:
                                arr[count++] = val;
                                break;
                            default: break;
                        }
                    }
                    if (count != 0) {
                        int[] current = values;
                        int start = current == null ? 0 : current.length;
                        // The scratch array is used directly only when nothing preceded it and
                        // nothing was dropped; otherwise it is copied and trimmed, for example 3
                        // existing plus 2 of 4 kept gives 5.
                        if (start == 0 && count == arrayLength) {
                            values = arr;
                        } else {
                            int[] finalArr = new int[start + count];
                            if (start != 0) System.arraycopy(current, 0, finalArr, 0, start);
                            System.arraycopy(arr, 0, finalArr, start, count);
                            values = finalArr;
                        }
                    }
                    break;
                }
                case 10: {
                    // Packed values: count the accepted ones, then rewind and copy them
                    int length = input.r();
                    int limit = input.g(length);
                    // Remembers the start of the packed data so it can be rescanned after
                    // counting.
                    int pdata = input.c();
                    int pcount = 0;
                    while (input.b() > 0) {
                        int pval = input.k();
                        switch (pval) {
                            case 0: case 1: case 2: case 3: case 4: case 5: case 6:
                            case 7: case 8: case 9: case 10: case 11: case 12:
                            case 13: case 14:
                                pcount++;
                                break;
                            default: break;
                        }
                    }
                    // If no value was kept, values is left as it was.
                    if (pcount != 0) {
                        // Rewinds to the start to copy the accepted values into an exactly sized
                        // array.
                        input.y(pdata);
                        int[] current = values;
                        int start = current == null ? 0 : current.length;
                        int[] finalArr = new int[start + pcount];
                        if (start != 0) System.arraycopy(current, 0, finalArr, 0, start);
                        while (input.b() > 0) {
                            int pval = input.k();
                            switch (pval) {
                                case 0: case 1: case 2: case 3: case 4: case 5: case 6:
                                case 7: case 8: case 9: case 10: case 11: case 12:
                                case 13: case 14:
                                    finalArr[start++] = pval;
                                    break;
                                default: break;
                            }
                        }
                        values = finalArr;
                    }
                    // Restores the outer limit; this runs whether or not any value was kept.
                    input.f(limit);
                    break;
                }
                case 16:
                    kind = input.k();
                    bitField0_ |= 1;
                    break;
                case 24:
                    int mval = input.k();
                    // Out-of-range modes are ignored and do not set the bit.
                    if (mval == 0 || mval == 1 || mval == 2) {
                        bitField0_ |= 2;
                        mode = mval;
                    }
                    break;
                case 32:
                    enabled = input.h();
                    bitField0_ |= 4;
                    break;
                default:
                    if (!g_2.e(input, tag)) return this;
                    break;
            }
        }
        return this;
    }

    public int getKind() { return kind; }
    public int getMode() { return mode; }
    public boolean isEnabled() { return enabled; }

    public PackedIntMessage setKind(int v) {
        kind = v;
        bitField0_ |= 1;
        return this;
    }

    public PackedIntMessage setMode(int v) {
        // The setter does not check the 0 to 2 range that parsing applies.
        mode = v;
        bitField0_ |= 2;
        return this;
    }

    public PackedIntMessage setEnabled(boolean v) {
        enabled = v;
        bitField0_ |= 4;
        return this;
    }

    public PackedIntMessage clear() {
        bitField0_ = 0;
        // Clears values to g_2.a rather than null.
        values = g_2.a;
        kind = 0;
        mode = 0;
        enabled = false;
        a = -1;
        return this;
    }

    @Override
    protected int b() {
        int size = super.b();
        if (values != null && values.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < values.length; i++) {
                dataSize += b_2.i(values[i]);
            }
            size += dataSize;
            // Adds one byte per element for the field 1 tag, since each value is written unpacked
            // with its own tag.
            size += values.length * 1;
        }
        if ((bitField0_ & 1) != 0) size += b_2.h(2, kind);
        if ((bitField0_ & 2) != 0) size += b_2.h(3, mode);
        if ((bitField0_ & 4) != 0) size += b_2.b(4, enabled);
        return size;
    }

    @Override
    public void j(b_2 output) throws b_2.a_2 {
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                // Written unpacked even if it was read in packed form.
                output.J(1, values[i]);
            }
        }
        if ((bitField0_ & 1) != 0) output.J(2, kind);
        if ((bitField0_ & 2) != 0) output.J(3, mode);
        if ((bitField0_ & 4) != 0) output.D(4, enabled);
        super.j(output);
    }
}
