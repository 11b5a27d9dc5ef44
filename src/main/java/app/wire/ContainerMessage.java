package app.wire;

import l7.e_2;
import l7.a_2;
import l7.b_2;
import l7.g_2;

/**
 * Message with a single optional Item in field 1.
 */
public final class ContainerMessage extends e_2 {

    public Item child;

    public ContainerMessage() {
        clear();
    }

    @Override
    protected int b() {
        int size = super.b();
        if (child != null) {
            size += b_2.l(1, child);
        }
        return size;
    }

    @Override
    public void j(b_2 output) throws b_2.a_2 {
        if (child != null) {
            output.N(1, child);
        }
        super.j(output);
    }

    public ContainerMessage clear() {
        child = null;
        a = -1;
        return this;
    }

    @Override
    public ContainerMessage e(a_2 input) {
        while (true) {
            int tag = input.u();
            if (tag == 0) break;
            switch (tag) {
                case 10: {
                    if (this.child == null) {
                        // Created on first field 1; later occurrences merge into the same Item.
                        this.child = new Item();
                    }
                    input.m(this.child);
                } break;
                default: {
                    // A false result ends parsing and returns what has been read.
                    if (!g_2.e(input, tag)) return this;
                }
            }
        }
        return this;
    }
}
