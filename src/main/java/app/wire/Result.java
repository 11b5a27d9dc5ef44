package app.wire;

/**
 * The code (bit 1) and label (bit 2) are both optional and are written only when their bit is set.
 */
public final class Result extends l7.e_2 {
    private int code;
    private String label;
    private int presenceBits;

    public Result() {
        reset();
    }

    public static Result parseFrom(byte[] data) {
        return l7.e_2.f(new Result(), data);
    }

    @Override
    protected int b() {
        int size = super.b();

        if ((presenceBits & 1) != 0) {
            size += l7.b_2.h(1, code);
        }
        if ((presenceBits & 2) != 0) {
            size += l7.b_2.p(2, label);
        }

        return size;
    }

    @Override
    public void j(l7.b_2 output) throws l7.b_2.a_2 {
        if ((presenceBits & 1) != 0) {
            output.J(1, code);
        }
        if ((presenceBits & 2) != 0) {
            output.W(2, label);
        }

        super.j(output);
    }

    public Result reset() {
        presenceBits = 0;

        code = 0;
        label = "";

        a = -1;
        return this;
    }

    @Override
    public Result e(l7.a_2 parser) {
        int tag;

        while (true) {
            tag = parser.u();

            switch (tag) {
                case 0: // No more data
                    return this;

                // Accepts code values 0 to 2 only. Anything else is skipped and leaves the
                // previous code and its bit in place.
                case 8: { // field=1, wiretype=0
                    int value = parser.k();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            code = value;
                            presenceBits |= 1;
                            break;
                        default:
                            continue;
                    }
                    break;
                }

                case 18: // field=2, wiretype=2
                    label = parser.t();
                    presenceBits |= 2;
                    break;

                default:
                    if (!l7.g_2.e(parser, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Returns "" when the label is absent, which looks the same as a label sent as empty.
     */
    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }
}
