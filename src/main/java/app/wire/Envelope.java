/*
 * Holds an optional nested Item body as field 1 and an optional text string as field 2, and
 * converts both to and from the protobuf wire format. A non-null body and a set bit 0x1 mark
 * presence. computeSerializedSize and writeTo apply the same checks in the same order, so the size
 * they compute agrees with the bytes written. mergeFrom merges repeated body fields into one Item
 * and lets the last text win.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class Envelope extends MessageNano {
	/**
	 * Bit 0x1 marks text as present; it is set by setText or by parsing, and cleared only by
	 * clearFields.
	 */
	private int bitField0;
	private String text;

	public Envelope() {
		clearFields();
	}

	@Override
    protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (body != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(1, body);
		}
		if ((this.bitField0 & 0x1) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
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
			output.writeString(2, this.text);
		}
		super.writeTo(output);
	}

	public Envelope clearFields() {
		this.bitField0 = 0;
		this.body = null;
		this.text = "";
		this.cachedSize = -1;
		return this;
	}

	@Override
    public Envelope mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
				// reused so that successive occurrences merge.
				case 10: {
					if (this.body == null) {
						this.body = new Item();
					}
					input.readMessage(this.body);
					break;
				}
				case 18: {
					this.text = input.readString();
					this.bitField0 |= 0x1;
					break;
				}
			}
		}
	}

	/**
	 * value must be non-null, since getClass is called on it; the bit is set even for an empty
	 * string, so it is written.
	 */
	public Envelope setText(String value) {
		this.text = value.getClass().cast(value);
		this.bitField0 |= 0x1;
		return this;
	}
}
