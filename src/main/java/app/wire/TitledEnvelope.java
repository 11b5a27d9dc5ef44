/*
 * Holds an optional nested Item body as field 1 and an optional title string as field 2, and
 * converts both to and from the protobuf wire format. body is present when non-null and title when
 * bit 0x1 is set. computeSerializedSize and writeTo apply these checks in the same order, so the
 * size matches the bytes written. mergeFrom merges repeated body fields into one Item and lets the
 * last title win.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class TitledEnvelope extends MessageNano {
	/**
	 * Bit 0x1 marks title as present; it is set by setTitle or by parsing, and cleared by
	 * clearFields.
	 */
	private int bitField0;
	private String title;

	public TitledEnvelope() {
		clearFields();
	}

	@Override
    protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.body != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(1, this.body);
		}
		if ((this.bitField0 & 0x1) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
		}
		return size;
	}

	public Item body;

	@Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
		if (this.body != null) {
			output.writeMessage(1, this.body);
		}
		if ((this.bitField0 & 0x1) != 0) {
			output.writeString(2, this.title);
		}
		super.writeTo(output);
	}

	public TitledEnvelope clearFields() {
		this.bitField0 = 0;
		this.body = null;
		this.title = "";
		this.cachedSize = -1;
		return this;
	}

	@Override
    public TitledEnvelope mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
				// Tag 10 is field 1 with the length-delimited wire type; an existing body is
				// reused, so later occurrences merge into it.
				case 10: {
					if (this.body == null) {
						this.body = new Item();
					}
					input.readMessage(this.body);
					break;
				}
				case 18: {
					this.title = input.readString();
					this.bitField0 |= 0x1;
					break;
				}
			}
		}
	}

	/**
	 * value must be non-null, since getClass is called on it; an empty title still sets the bit
	 * and is written.
	 */
	public TitledEnvelope setTitle(String value) {
		this.title = value.getClass().cast(value);
		this.bitField0 |= 0x1;
		return this;
	}
}
