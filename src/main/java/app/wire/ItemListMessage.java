package app.wire;

import l7.e_2;
import l7.a_2;
import l7.b_2;
import l7.g_2;

/**
 * Message with an optional MediaTrack header in field 1 and repeated Bundle2 items in field 2.
 */
public final class ItemListMessage extends e_2 {

    public MediaTrack header;
    public Bundle2[] items;

    public ItemListMessage() { clear(); }
    public static ItemListMessage parseFrom(byte[] data) {
        return e_2.f(new ItemListMessage(), data);
    }

    public ItemListMessage clear() {
        header = null;
        // Starts from the shared empty array rather than null.
        items = Bundle2.emptyArray();
        a = -1;
        return this;
    }

    @Override
    public ItemListMessage e(a_2 input) {
        while (true) {
            int tag = input.u();
            if (tag == 0) break;
            switch (tag) {
                case 10:
                    if (header == null) header = new MediaTrack();
                    input.m(header);
                    break;
                case 18:
                    // Grow the array by the run of consecutive items and read each one
                    Bundle2[] arr;
                    // i is the count of consecutive field 2 entries starting at the current one,
                    // so it is at least 1.
                    int i = g_2.a(input, 18);
                    Bundle2[] current = items;
                    int start = current == null ? 0 : current.length;
                    arr = new Bundle2[start + i];
                    // Items read earlier in the same message are kept, and the new run is appended
                    // after them.
                    if (start != 0) System.arraycopy(current, 0, arr, 0, start);
                    for (int j = start; j < arr.length - 1; j = j + 1) {
                        arr[j] = new Bundle2();
                        input.m(arr[j]);
                        // Consumes the next tag, which is field 2 again, before reading the next
                        // item; the last item has no such read, so the outer loop reads the tag
                        // that follows.
                        input.u();
                    }
                    arr[start + i - 1] = new Bundle2();
                    input.m(arr[start + i - 1]);
                    items = arr;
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
        if (header != null) size += b_2.l(1, header);
        if (items != null) {
            for (int i = 0; i < items.length; i = i + 1) {
                // Null slots are skipped in both size and write.
                if (items[i] != null) size += b_2.l(2, items[i]);
            }
        }
        return size;
    }

    @Override
    public void j(b_2 output) throws b_2.a_2 {
        if (header != null) output.N(1, header);
        if (items != null) {
            for (int i = 0; i < items.length; i = i + 1) {
                if (items[i] != null) output.N(2, items[i]);
            }
        }
        super.j(output);
    }
}
