/*
 * Builds an alert-settings message with a header and four settings in protobuf-nano form. Each
 * setter stores its value and sets the bit for that field, so whatever a caller sets is sent even
 * when false or zero, and untouched settings are omitted. mergeFrom sets the same bits when
 * parsing, and sizing and writing test them in field order.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * {1 Item header, 2 bool nightStopEnabled, 3 bool antiTheftEnabled, 4 bool speedLimitEnabled,
 * 5 int32 speedLimitValue}; bits 1, 2, 4 and 8 mark fields 2 to 5, header is present when
 * non-null.
 */
public final class SetAlertsSettingsMessage extends MessageNano {
    public Item header;
    /**
     * Bits are offset by one from field numbers because field 1, header, tracks presence by being
     * non-null.
     */
    private int presenceBits;
    private boolean nightStopEnabled;
    private boolean antiTheftEnabled;
    private boolean speedLimitEnabled;
    private int speedLimitValue;

    public SetAlertsSettingsMessage() {
        clear();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        // A bool field costs 2 bytes when present, one tag byte and one value byte, whether true
        // or false.
        if ((presenceBits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, nightStopEnabled);
        }
        if ((presenceBits & 2) != 0) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, antiTheftEnabled);
        }
        if ((presenceBits & 4) != 0) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, speedLimitEnabled);
        }
        if ((presenceBits & 8) != 0) {
            // A negative speedLimitValue is sign-extended to ten bytes, so -1 costs 11 bytes with
            // its tag while 120 costs 2.
            size += CodedOutputByteBufferNano.computeInt32Size(5, speedLimitValue);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        if ((presenceBits & 1) != 0) {
            output.writeBool(2, nightStopEnabled);
        }
        if ((presenceBits & 2) != 0) {
            output.writeBool(3, antiTheftEnabled);
        }
        if ((presenceBits & 4) != 0) {
            output.writeBool(4, speedLimitEnabled);
        }
        if ((presenceBits & 8) != 0) {
            output.writeInt32(5, speedLimitValue);
        }
        super.writeTo(output);
    }

    public SetAlertsSettingsMessage clear() {
        presenceBits = 0;
        header = null;
        nightStopEnabled = false;
        antiTheftEnabled = false;
        speedLimitEnabled = false;
        speedLimitValue = 0;
        // Minus one marks the cached size stale, so the next write recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public SetAlertsSettingsMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // The header is only created while parsing, and a repeated field 1 merges into
                    // the same instance.
                    if (header == null) {
                        header = new Item();
                    }
                    input.readMessage(header);
                    break;
                // Tags 16, 24, 32 and 40 are fields 2 to 5 with the varint wire type. Each read
                // overwrites the value and marks it present.
                case 16: nightStopEnabled = input.readBool(); presenceBits |= 1; break;
                case 24: antiTheftEnabled = input.readBool(); presenceBits |= 2; break;
                case 32: speedLimitEnabled = input.readBool(); presenceBits |= 4; break;
                case 40: speedLimitValue = input.readInt32(); presenceBits |= 8; break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        // Unknown fields are skipped and dropped, and a false return ends the
                        // parse.
                        return this;
                    }
            }
        }
    }

    /**
     * Setting false still sets bit 1, so an explicit false is written, unlike a setting that was
     * never touched.
     */
    public SetAlertsSettingsMessage setNightStopEnabled(boolean value) {
        nightStopEnabled = value;
        presenceBits |= 1;
        return this;
    }

    public SetAlertsSettingsMessage setAntiTheftEnabled(boolean value) {
        antiTheftEnabled = value;
        presenceBits |= 2;
        return this;
    }

    public SetAlertsSettingsMessage setSpeedLimitEnabled(boolean value) {
        speedLimitEnabled = value;
        presenceBits |= 4;
        return this;
    }

    /**
     * There is no range check: any int is stored and sent.
     */
    public SetAlertsSettingsMessage setSpeedLimitValue(int value) {
        speedLimitValue = value;
        presenceBits |= 8;
        return this;
    }
}
