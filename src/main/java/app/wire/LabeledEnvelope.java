/*
 * Holds an optional nested Item meta as field 1 and an optional label string as field 2, and
 * converts both to and from the protobuf wire format. meta is present when non-null and label when
 * bit 0x1 is set. computeSerializedSize and writeTo use these same checks in the same order, so
 * the size they compute matches the bytes written. mergeFrom merges repeated meta fields into one
 * Item and lets the last label win.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class LabeledEnvelope extends MessageNano {
	/**
	 * Bit 0x1 marks label as present; only setLabel, parsing and clearFields change it.
	 */
	private int bitField0;
	private String label;

	public LabeledEnvelope() {
		clearFields();
	}

	@Override
    protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.meta != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(1, this.meta);
		}
		if ((this.bitField0 & 0x1) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(2, this.label);
		}
		return size;
	}

	public Item meta;

	@Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
		if (this.meta != null) {
			output.writeMessage(1, this.meta);
		}
		if ((this.bitField0 & 0x1) != 0) {
			output.writeString(2, this.label);
		}
		super.writeTo(output);
	}

	public LabeledEnvelope clearFields() {
		this.bitField0 = 0;
		this.meta = null;
		this.label = "";
		this.cachedSize = -1;
		return this;
	}

	@Override
    public LabeledEnvelope mergeFrom(CodedInputByteBufferNano input) throws IOException {
		while (true) {
			int tag = input.readTag();
			switch(tag) {
				case 0:
					return this;
				default: {
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				// Tag 10 is field 1 with the length-delimited wire type; an existing meta is kept
				// and merged into rather than replaced.
				case 10: {
					if (this.meta == null) {
						this.meta = new Item();
					}
					input.readMessage(this.meta);
					break;
				}
				case 18: {
					this.label = input.readString();
					this.bitField0 |= 0x1;
					break;
				}
			}
		}
	}

	/**
	 * value must be non-null, since getClass is called on it; an empty label still sets the bit
	 * and is written.
	 */
	public LabeledEnvelope setLabel(String value) {
		this.label = value.getClass().cast(value);
		this.bitField0 |= 0x1;
		return this;
	}
}
