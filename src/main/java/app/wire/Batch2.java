package app.wire;

/**
 * Holds a repeated message field. Null elements in items are skipped during both sizing and
 * writing, so they vanish on the wire.
 */
public final class Batch2 extends l7.e_2 {
    public EventRecord[] items;

    public Batch2() {
        reset();
    }

    public static Batch2 parseFrom(byte[] data) {
        return l7.e_2.f(new Batch2(), data);
    }

    @Override
    protected int b() {
        int size = super.b();
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; ++i) {
                EventRecord element = items[i];
                if (element != null) {
                    size += l7.b_2.l(1, element);
                }
            }
        }

        return size;
    }

    @Override
    public void j(l7.b_2 output) throws l7.b_2.a_2 {
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; ++i) {
                EventRecord element = items[i];
                if (element != null) {
                    output.N(1, element);
                }
            }
        }

        super.j(output);
    }

    public Batch2 reset() {
        // Starts from an empty array, so the first parsed batch is appended to zero existing
        // items.
        items = EventRecord.emptyArray();

        a = -1;
        return this;
    }

    @Override
    public Batch2 e(l7.a_2 parser) {
        int tag;

        while (true) {
            tag = parser.u();

            switch (tag) {
                case 0: // No more data
                    return this;

                case 10: { // field=1, wiretype=2
                    // Counts this run of consecutive tag-10 entries. Each entry after the first
                    // reads its own tag before it is parsed, so the last entry is parsed without
                    // reading the tag that follows.
                    int arrayLength = l7.g_2.a(parser, 10);
                    int i = items == null ? 0 : items.length;
                    // Parsed items are appended after the existing ones, so split runs of field 1
                    // accumulate.
                    EventRecord[] newArray = new EventRecord[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = new EventRecord();
                        parser.m(newArray[i]);
                        parser.u();
                    }
                    newArray[i] = new EventRecord();
                    parser.m(newArray[i]);
                    items = newArray;
                    break;
                }

                default:
                    if (!l7.g_2.e(parser, tag)) {
                        return this;
                    }
            }
        }
    }
}
