/*
 * Carries contact details as a protobuf-nano message with eleven string fields (1 to 11) and one
 * bool field 12, each guarded by its own presence bit. Values enter through mergeFrom: each
 * recognized tag stores its value and sets its bit. computeSerializedSize and writeTo then emit
 * only the fields whose bits are set, in the same ascending field order, so the computed size
 * matches the bytes written. If a field occurs more than once, the later value overwrites the
 * earlier one.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ContactInfo extends MessageNano {

    /**
     * Each field n uses its own bit, from 0x1 for field 1 up to 0x800 for field 12. For example,
     * 0x200 marks postalCode, field 10.
     */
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

    /**
     * Field 12 is the only non-string field here; it is stored as a varint bool.
     */
    private boolean enabled;

    public ContactInfo() {
        reset();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, name);
        }
        if ((bits & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, title);
        }
        if ((bits & 4) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, description);
        }
        if ((bits & 8) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, url);
        }
        if ((bits & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, phone);
        }
        if ((bits & 0x00000020) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(6, address);
        }
        if ((bits & 0x00000040) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(7, city);
        }
        if ((bits & 0x00000080) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(8, region);
        }
        if ((bits & 0x00000100) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(9, country);
        }
        if ((bits & 0x00000200) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(10, postalCode);
        }
        if ((bits & 0x00000400) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(11, notes);
        }
        if ((bits & 0x00000800) != 0) {
            // computeBoolSize counts one tag byte and one value byte.
            size += CodedOutputByteBufferNano.computeBoolSize(12, enabled);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields must be written in the same order and under the same bit tests as in
        // computeSerializedSize, so the bytes written match the size computed.
        if ((bits & 1) != 0) {
            output.writeString(1, name);
        }
        if ((bits & 2) != 0) {
            output.writeString(2, title);
        }
        if ((bits & 4) != 0) {
            output.writeString(3, description);
        }
        if ((bits & 8) != 0) {
            output.writeString(4, url);
        }
        if ((bits & 0x00000010) != 0) {
            output.writeString(5, phone);
        }
        if ((bits & 0x00000020) != 0) {
            output.writeString(6, address);
        }
        if ((bits & 0x00000040) != 0) {
            output.writeString(7, city);
        }
        if ((bits & 0x00000080) != 0) {
            output.writeString(8, region);
        }
        if ((bits & 0x00000100) != 0) {
            output.writeString(9, country);
        }
        if ((bits & 0x00000200) != 0) {
            output.writeString(10, postalCode);
        }
        if ((bits & 0x00000400) != 0) {
            output.writeString(11, notes);
        }
        if ((bits & 0x00000800) != 0) {
            output.writeBool(12, enabled);
        }
        super.writeTo(output);
    }

    public ContactInfo reset() {
        // Clears every presence bit, so an instance serialized right after reset writes no fields.
        // cachedSize -1 marks the cached size as stale.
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
        cachedSize = -1;
        return this;
    }

    /**
     * Returns an empty string both when field 10 was absent and when it was present but empty. The
     * presence bits are private and have no accessor.
     */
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

    /**
     * Returns false both when field 12 was absent and when it was read as false.
     */
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public ContactInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // The order of the cases does not affect dispatch: the default branch handles only
            // tags that no listed case matches.
            switch (tag) {
                case 0:
                    return this;
                // An unknown tag is skipped; a false return from WireFormatNano.parseUnknownField ends the parse here and
                // keeps the fields read so far.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Each string tag below is 8*field + 2, the length-delimited wire type. For
                // example, 82 = 8*10 + 2 for postalCode.
                case 10: {
                    name = input.readString();
                    bits |= 0x00000001;
                    break;
                }
                case 18: {
                    title = input.readString();
                    bits |= 0x00000002;
                    break;
                }
                case 26: {
                    description = input.readString();
                    bits |= 0x00000004;
                    break;
                }
                case 34: {
                    url = input.readString();
                    bits |= 0x00000008;
                    break;
                }
                case 42: {
                    phone = input.readString();
                    bits |= 0x00000010;
                    break;
                }
                case 50: {
                    address = input.readString();
                    bits |= 0x00000020;
                    break;
                }
                case 58: {
                    city = input.readString();
                    bits |= 0x00000040;
                    break;
                }
                case 66: {
                    region = input.readString();
                    bits |= 0x00000080;
                    break;
                }
                case 74: {
                    country = input.readString();
                    bits |= 0x00000100;
                    break;
                }
                case 82: {
                    postalCode = input.readString();
                    bits |= 0x00000200;
                    break;
                }
                case 90: {
                    notes = input.readString();
                    bits |= 0x00000400;
                    break;
                }
                // Tag 96 is field 12 with wire type 0 (varint): 12*8 + 0.
                case 96: {
                    enabled = input.readBool();
                    bits |= 0x00000800;
                    break;
                }
            }
        }
    }

}
