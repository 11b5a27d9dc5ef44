package app.wire;

/**
 * Eleven string fields (1 to 11) and a boolean (12), each with its own bit in bits from 1 up to
 * 0x800 in field order. A field is written only when its bit is set, so an explicitly set empty
 * string still goes out.
 */
public final class ContactInfo extends l7.e_2 {

    private int bits;

    private String name;

    private String title;

    private String description;

    private String url;

    private String phone;

    private String address;

    private String city;

    private String region;

    private String country;

    private String postalCode;

    private String notes;

    private boolean enabled;

    public ContactInfo() {
        reset();
    }

    @Override
    protected int b() {
        int size = super.b();
        if ((bits & 1) != 0) {
            size += l7.b_2.p(1, name);
        }
        if ((bits & 2) != 0) {
            size += l7.b_2.p(2, title);
        }
        if ((bits & 4) != 0) {
            size += l7.b_2.p(3, description);
        }
        if ((bits & 8) != 0) {
            size += l7.b_2.p(4, url);
        }
        if ((bits & 0x00000010) != 0) {
            size += l7.b_2.p(5, phone);
        }
        if ((bits & 0x00000020) != 0) {
            size += l7.b_2.p(6, address);
        }
        if ((bits & 0x00000040) != 0) {
            size += l7.b_2.p(7, city);
        }
        if ((bits & 0x00000080) != 0) {
            size += l7.b_2.p(8, region);
        }
        if ((bits & 0x00000100) != 0) {
            size += l7.b_2.p(9, country);
        }
        if ((bits & 0x00000200) != 0) {
            size += l7.b_2.p(10, postalCode);
        }
        if ((bits & 0x00000400) != 0) {
            size += l7.b_2.p(11, notes);
        }
        if ((bits & 0x00000800) != 0) {
            // A set boolean is written even when it is false, because presence comes from bit
            // 0x800 alone.
            size += l7.b_2.b(12, enabled);
        }
        return size;
    }

    @Override
    public void j(l7.b_2 output) throws l7.b_2.a_2 {
        if ((bits & 1) != 0) {
            output.W(1, name);
        }
        if ((bits & 2) != 0) {
            output.W(2, title);
        }
        if ((bits & 4) != 0) {
            output.W(3, description);
        }
        if ((bits & 8) != 0) {
            output.W(4, url);
        }
        if ((bits & 0x00000010) != 0) {
            output.W(5, phone);
        }
        if ((bits & 0x00000020) != 0) {
            output.W(6, address);
        }
        if ((bits & 0x00000040) != 0) {
            output.W(7, city);
        }
        if ((bits & 0x00000080) != 0) {
            output.W(8, region);
        }
        if ((bits & 0x00000100) != 0) {
            output.W(9, country);
        }
        if ((bits & 0x00000200) != 0) {
            output.W(10, postalCode);
        }
        if ((bits & 0x00000400) != 0) {
            output.W(11, notes);
        }
        if ((bits & 0x00000800) != 0) {
            output.D(12, enabled);
        }
        super.j(output);
    }

    /**
     * All strings start as empty strings, so getters never return null after reset.
     */
    public ContactInfo reset() {
        bits = 0;
        name = "";
        title = "";
        description = "";
        url = "";
        phone = "";
        address = "";
        city = "";
        region = "";
        country = "";
        postalCode = "";
        notes = "";
        enabled = false;
        // Sets the cached size to -1 so the next size query recomputes it.
        a = -1;
        return this;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    public String getNotes() {
        return notes;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    // Reports whether field 12 was set, not its value.
    public boolean isEnabled() {
        return (bits & 0x00000800) != 0;
    }

    @Override
    public ContactInfo e(l7.a_2 input) {
        while (true) {
            int tag = input.u();
            // The default branch sits before the numbered cases, but Java switch matches by value,
            // not order, so this does not change which case runs.
            switch (tag) {
                case 0:
                    return this;
                // An unknown tag is skipped; a false return from g_2.e ends the parse here and
                // keeps the fields read so far.
                default: {
                    if (!l7.g_2.e(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    name = input.t();
                    bits |= 0x00000001;
                    break;
                }
                case 18: {
                    title = input.t();
                    bits |= 0x00000002;
                    break;
                }
                case 26: {
                    description = input.t();
                    bits |= 0x00000004;
                    break;
                }
                case 34: {
                    url = input.t();
                    bits |= 0x00000008;
                    break;
                }
                case 42: {
                    phone = input.t();
                    bits |= 0x00000010;
                    break;
                }
                case 50: {
                    address = input.t();
                    bits |= 0x00000020;
                    break;
                }
                case 58: {
                    city = input.t();
                    bits |= 0x00000040;
                    break;
                }
                case 66: {
                    region = input.t();
                    bits |= 0x00000080;
                    break;
                }
                case 74: {
                    country = input.t();
                    bits |= 0x00000100;
                    break;
                }
                case 82: {
                    postalCode = input.t();
                    bits |= 0x00000200;
                    break;
                }
                case 90: {
                    notes = input.t();
                    bits |= 0x00000400;
                    break;
                }
                // Field 12 as a varint boolean: tag 96 is field 12 with wire type 0.
                case 96: {
                    enabled = input.h();
                    bits |= 0x00000800;
                    break;
                }
            }
        }
    }

}
