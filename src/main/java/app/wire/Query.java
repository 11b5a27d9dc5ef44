package app.wire;

/**
 * Optional fields use presenceBits: 1 for mode, 2 for name, 4 for label and 8 for tag. The codes
 * are repeated and are written unpacked, each with its own tag.
 */
public final class Query extends l7.e_2 {
    public Item meta;
    public int[] codes;
    private int mode;
    private String label;
    private String name;
    private String tag;
    private int presenceBits;

    public Query() {
        reset();
    }

    @Override
    protected int b() {
        int size = super.b();

        if (meta != null) {
            size += l7.b_2.l(1, meta);
        }
        if ((presenceBits & 1) != 0) {
            size += l7.b_2.h(2, mode);
        }
        if ((presenceBits & 2) != 0) {
            size += l7.b_2.p(3, name);
        }
        if ((presenceBits & 4) != 0) {
            size += l7.b_2.p(4, label);
        }
        if ((presenceBits & 8) != 0) {
            size += l7.b_2.p(5, tag);
        }
        if (codes != null && codes.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < codes.length; ++i) {
                dataSize += l7.b_2.i(codes[i]);
            }
            // Each code adds one tag byte, because tag 48 fits in one varint byte. For example,
            // codes {1, 300} cost (1+2) + 2 = 5 bytes.
            size += dataSize + (1 * codes.length);
        }

        return size;
    }

    @Override
    public void j(l7.b_2 output) throws l7.b_2.a_2 {
        if (meta != null) {
            output.N(1, meta);
        }
        if ((presenceBits & 1) != 0) {
            output.J(2, mode);
        }
        if ((presenceBits & 2) != 0) {
            output.W(3, name);
        }
        if ((presenceBits & 4) != 0) {
            output.W(4, label);
        }
        if ((presenceBits & 8) != 0) {
            output.W(5, tag);
        }
        if (codes != null && codes.length > 0) {
            for (int i = 0; i < codes.length; ++i) {
                output.J(6, codes[i]);
            }
        }

        super.j(output);
    }

    public Query reset() {
        presenceBits = 0;

        meta = null;
        mode = 0;
        name = "";
        label = "";
        tag = "";
        // This is a shared empty array, so later parsing copies it into a new array and never
        // writes into it.
        codes = l7.g_2.a;

        a = -1;
        return this;
    }

    @Override
    public Query e(l7.a_2 parser) {
        int tag;

        while (true) {
            tag = parser.u();

            switch (tag) {
                case 0: // No more data
                    return this;

                case 10: // field=1, wiretype=2
                    if (meta == null) {
                        meta = new Item();
                    }
                    parser.m(meta);
                    break;

                // Only values 0 to 5 are accepted. Any other value is dropped, and continue reads
                // the next tag, leaving mode and its bit unchanged.
                case 16: { // field=2, wiretype=0
                    int value = parser.k();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            mode = value;
                            presenceBits |= 1;
                            break;
                        default:
                            continue;
                    }
                    break;
                }

                case 26: // field=3, wiretype=2
                    name = parser.t();
                    presenceBits |= 2;
                    break;

                case 34: // field=4, wiretype=2
                    label = parser.t();
                    presenceBits |= 4;
                    break;

                case 42: // field=5, wiretype=2
                    this.tag = parser.t();
                    presenceBits |= 8;
                    break;

                case 48: { // field=6, wiretype=0
                    // Counts this run of consecutive tag-48 entries. The loop reads the tag after
                    // every value except the last, so the final tag is left for the outer loop to
                    // read.
                    int arrayLength = l7.g_2.a(parser, 48);
                    int i = codes == null ? 0 : codes.length;
                    // New values are added after any codes already parsed, so several separate
                    // runs all accumulate.
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(codes, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = parser.k();
                        parser.u();
                    }
                    newArray[i] = parser.k();
                    codes = newArray;
                    break;
                }

                // This is the packed form of field 6. The first pass counts the varints within the
                // length limit. It then rewinds to startPos and reads them again into an array of
                // the right size.
                case 50: { // field=6, wiretype=2
                    int length = parser.r();
                    int limit = parser.g(length);
                    int arrayLength = 0;
                    int startPos = parser.c();
                    while (parser.b() > 0) {
                        parser.k();
                        ++arrayLength;
                    }
                    parser.y(startPos);
                    int i = this.codes == null ? 0 : this.codes.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.codes, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; ++i) {
                        newArray[i] = parser.k();
                    }
                    this.codes = newArray;
                    // Restores the outer limit once the packed block has been consumed.
                    parser.f(limit);
                    break;
                }

                default:
                    if (!l7.g_2.e(parser, tag)) {
                        return this;
                    }
            }
        }
    }

    public Query setMode(int value) {
        mode = value;
        presenceBits |= 1;
        return this;
    }

    public Query setLabel(String value) {
        // A null string is rejected, so the field is never sized or written as null.
        if (value == null) {
            throw new NullPointerException();
        }
        label = value;
        presenceBits |= 4;
        return this;
    }

    public Query setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name = value;
        presenceBits |= 2;
        return this;
    }

    public Query setTag(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        tag = value;
        presenceBits |= 8;
        return this;
    }
}
