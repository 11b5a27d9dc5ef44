package app.wire;

import l7.e_2;
import l7.a_2;
import l7.b_2;
import l7.g_2;

/**
 * Message with an optional Item in field 1, strings in fields 2, 4 and 5, and an int count in
 * field 3; bits 1, 2, 4 and 8 mark presence in that order.
 */
public final class DetailMessage extends e_2 {

    private int bitField0_;
    public Item child;
    private String name;
    private int count;
    private String label;
    private String note;

    public DetailMessage() { clear(); }

    public DetailMessage clear() {
        bitField0_ = 0;
        child = null;
        // Strings default to empty with their bit clear, so none is written until read or set.
        name = "";
        count = 0;
        label = "";
        note = "";
        a = -1;
        return this;
    }

    @Override
    public DetailMessage e(a_2 input) {
        while (true) {
            int tag = input.u();
            if (tag == 0) break;
            switch (tag) {
                case 10:
                    // Repeated field 1 merges into one Item.
                    if (child == null) child = new Item();
                    input.m(child);
                    break;
                case 18:
                    // Bit 1 belongs to name, bit 2 to count, bit 4 to label, bit 8 to note;
                    // reading, setters, b() and j() must all use the same mapping.
                    name = input.t();
                    bitField0_ |= 1;
                    break;
                case 24:
                    count = input.k();
                    bitField0_ |= 2;
                    break;
                case 34:
                    label = input.t();
                    bitField0_ |= 4;
                    break;
                case 42:
                    note = input.t();
                    bitField0_ |= 8;
                    break;
                default:
                    if (!g_2.e(input, tag)) return this;
                    break;
            }
        }
        return this;
    }

    public DetailMessage setName(String value) {
        // Null is refused so a set bit always pairs with a non-null string.
        if (value == null) throw new NullPointerException();
        bitField0_ |= 1;
        name = value;
        return this;
    }

    public DetailMessage setCount(int value) {
        // Count 0 still sets the bit and is written.
        bitField0_ |= 2;
        count = value;
        return this;
    }

    public DetailMessage setLabel(String value) {
        if (value == null) throw new NullPointerException();
        bitField0_ |= 4;
        label = value;
        return this;
    }

    public DetailMessage setNote(String value) {
        if (value == null) throw new NullPointerException();
        bitField0_ |= 8;
        note = value;
        return this;
    }

    @Override
    protected int b() {
        int size = super.b();
        // Fields are sized and written in ascending field number order.
        if (child != null) size += b_2.l(1, child);
        if ((bitField0_ & 1) != 0) size += b_2.p(2, name);
        if ((bitField0_ & 2) != 0) size += b_2.h(3, count);
        if ((bitField0_ & 4) != 0) size += b_2.p(4, label);
        if ((bitField0_ & 8) != 0) size += b_2.p(5, note);
        return size;
    }

    @Override
    public void j(b_2 output) throws b_2.a_2 {
        if (child != null) output.N(1, child);
        if ((bitField0_ & 1) != 0) output.W(2, name);
        if ((bitField0_ & 2) != 0) output.J(3, count);
        if ((bitField0_ & 4) != 0) output.W(4, label);
        if ((bitField0_ & 8) != 0) output.W(5, note);
        super.j(output);
    }
}
