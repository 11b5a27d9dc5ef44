package app.wire;

import l7.e_2;
import l7.a_2;
import l7.b_2;
import l7.g_2;

/**
 * Message with an optional int id in field 1, repeated Record entries in field 2 and an optional
 * flag in field 3.
 */
public final class ListMessage extends e_2 {

    private int bitField0_;
    private int id;
    public Record[] entries;
    private boolean flag;

    public ListMessage() { clear(); }
    public static ListMessage parseFrom(byte[] data) {
        return e_2.f(new ListMessage(), data);
    }

    public ListMessage clear() {
        bitField0_ = 0;
        id = 0;
        // Entries start as the shared empty array; b() and j() also tolerate null.
        entries = Record.emptyArray();
        flag = false;
        a = -1;
        return this;
    }

    @Override
    public ListMessage e(a_2 input) {
        while (true) {
            int tag = input.u();
            if (tag == 0) break;
            switch (tag) {
                case 8:
                    id = input.k();
                    bitField0_ |= 1;
                    break;
                case 18:
                    // Grow the array by the run of consecutive entries and read each one
                    Record[] arr;
                    // Run length of consecutive field 2 tags, at least 1.
                    int i = g_2.a(input, 18);
                    Record[] current = entries;
                    int start = current == null ? 0 : current.length;
                    arr = new Record[start + i];
                    // Appends to entries already read; for example 2 existing plus a run of 3
                    // gives an array of 5.
                    if (start != 0) System.arraycopy(current, 0, arr, 0, start);
                    for (int j = start; j < arr.length - 1; j = j + 1) {
                        arr[j] = new Record();
                        input.m(arr[j]);
                        // Reads the tag between entries; after the final entry the outer loop
                        // reads the next tag.
                        input.u();
                    }
                    arr[start + i - 1] = new Record();
                    input.m(arr[start + i - 1]);
                    entries = arr;
                    break;
                case 24:
                    flag = input.h();
                    // Bit 2 for flag, bit 1 for id; false read from the wire still sets it.
                    bitField0_ |= 2;
                    break;
                default:
                    if (!g_2.e(input, tag)) return this;
                    break;
            }
        }
        return this;
    }

    public int getId() { return id; }

    @Override
    protected int b() {
        int size = super.b();
        if ((bitField0_ & 1) != 0) size += b_2.h(1, id);
        if (entries != null) {
            for (int i = 0; i < entries.length; i = i + 1) {
                if (entries[i] != null) size += b_2.l(2, entries[i]);
            }
        }
        // Flag goes last so fields are written in ascending field number.
        if ((bitField0_ & 2) != 0) size += b_2.b(3, flag);
        return size;
    }

    @Override
    public void j(b_2 output) throws b_2.a_2 {
        if ((bitField0_ & 1) != 0) output.J(1, id);
        if (entries != null) {
            for (int i = 0; i < entries.length; i = i + 1) {
                if (entries[i] != null) output.N(2, entries[i]);
            }
        }
        if ((bitField0_ & 2) != 0) output.D(3, flag);
        super.j(output);
    }
}
