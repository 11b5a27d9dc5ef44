package app.wire;

/**
 * Status is field 1, kept only for 0 to 2. Label is field 2. Contact is nested field 3, and a null
 * contact means it is absent.
 */
public final class Profile extends l7.e_2 {

    private int bits;

    private int status;

    private String label;

    public ContactInfo contact;

    public Profile() {
        reset();
    }

    public static Profile parseFrom(byte[] data) {
        return l7.e_2.f(new Profile(), data);
    }

    @Override
    protected int b() {
        int size = super.b();
        if ((bits & 1) != 0) {
            size += l7.b_2.h(1, status);
        }
        if ((bits & 2) != 0) {
            size += l7.b_2.p(2, label);
        }
        ContactInfo local = this.contact;
        if (local != null) {
            size += l7.b_2.l(3, local);
        }
        return size;
    }

    @Override
    public void j(l7.b_2 output) throws l7.b_2.a_2 {
        if ((bits & 1) != 0) {
            output.J(1, status);
        }
        if ((bits & 2) != 0) {
            output.W(2, label);
        }
        ContactInfo local = this.contact;
        if (local != null) {
            output.N(3, local);
        }
        super.j(output);
    }

    public Profile reset() {
        bits = 0;
        status = 0;
        label = "";
        contact = null;
        // Sets the cached size to -1 so the next size query recomputes it.
        a = -1;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public Profile e(l7.a_2 input) {
        while (true) {
            int tag = input.u();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                case 8: {
                    final int value = input.k();
                    // Any other status is read and dropped, so the status and bit 1 keep their
                    // earlier values.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            status = value;
                            bits |= 0x00000001;
                            break;
                    }
                    break;
                }
                case 18: {
                    label = input.t();
                    bits |= 0x00000002;
                    break;
                }
                case 26: {
                    // A repeated field 3 merges into the existing contact instead of replacing it.
                    if (contact == null) {
                        contact = new ContactInfo();
                    }
                    input.m(contact);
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
