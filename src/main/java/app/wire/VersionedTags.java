package app.wire;

/**
 * Mode is field 1, limited to 0 through 15 on parse. Version is field 2 as a 64-bit varint. Tags
 * are a repeated string, field 3.
 */
public final class VersionedTags extends l7.e_2 {

    private int bits;

    private int mode;

    private long version;

    public String[] tags;

    public VersionedTags() {
        reset();
    }

    public static VersionedTags parseFrom(byte[] data) {
        return l7.e_2.f(new VersionedTags(), data);
    }

    @Override
    protected int b() {
        int size = super.b();
        if ((bits & 1) != 0) {
            size += l7.b_2.h(1, mode);
        }
        if ((bits & 2) != 0) {
            size += l7.b_2.j(2, version);
        }
        // Null entries are skipped both here and when writing, so the size counts one one-byte tag
        // for each non-null element only.
        if (this.tags != null && this.tags.length > 0) {
            int dataSize = 0;
            int dataSize0 = 0;
            for (int i = 0; i < this.tags.length; i++) {
                final String element = this.tags[i];
                if (element != null) {
                    dataSize0++;
                    dataSize += l7.b_2.q(element);
                }
            }
            size += dataSize;
            size += 1 * dataSize0;
        }
        return size;
    }

    @Override
    public void j(l7.b_2 output) throws l7.b_2.a_2 {
        if ((bits & 1) != 0) {
            output.J(1, mode);
        }
        if ((bits & 2) != 0) {
            output.L(2, version);
        }
        if (this.tags != null && this.tags.length > 0) {
            for (int i = 0; i < this.tags.length; i++) {
                final String element = this.tags[i];
                if (element != null) {
                    output.W(3, element);
                }
            }
        }
        super.j(output);
    }

    public VersionedTags reset() {
        bits = 0;
        mode = 0;
        version = 0L;
        // The shared empty string array from g_2 serves as the no-tags default.
        tags = l7.g_2.f;
        a = -1;
        return this;
    }

    public long getVersion() {
        return version;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public VersionedTags e(l7.a_2 input) {
        while (true) {
            int tag = input.u();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                case 8: {
                    final int value = input.k();
                    // Values outside 0 to 15 are read and ignored, leaving the mode and bit 1 as
                    // they were.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                            mode = value;
                            bits |= 0x00000001;
                            break;
                    }
                    break;
                }
                case 16: {
                    version = input.l();
                    bits |= 0x00000002;
                    break;
                }
                case 26: {
                    // Counts this tag's run of consecutive strings so they are appended to the
                    // existing tags in a single allocation.
                    final int arrayLength = l7.g_2.a(input, 26);
                    final int curLength = tags == null ? 0 : tags.length;
                    final int newLength = curLength + arrayLength;
                    final String[] newArray = new String[newLength];
                    if (curLength != 0) {
                        java.lang.System.arraycopy(tags, 0, newArray, 0, curLength);
                    }
                    // Each following duplicate tag is consumed here; the final string is read
                    // after the loop so the next different tag reaches the outer switch.
                    for (int i = curLength; i < newArray.length - 1; i++) {
                        newArray[i] = input.t();
                        input.u();
                    }
                    newArray[newArray.length - 1] = input.t();
                    tags = newArray;
                    break;
                }
                default: {
                    if (!l7.g_2.e(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

}
