/*
 * Holds an optional nested Item body as field 1 and an optional caption string as field 2, and
 * converts both to and from the protobuf wire format. clearFields sets the empty state, and
 * mergeFrom fills the fields from a stream. computeSerializedSize and writeTo check the same
 * conditions in the same order: body when it is non-null, then caption when bit 0x1 is set.
 * Keeping them alike makes the computed size match the bytes written.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class CaptionedEnvelope extends MessageNano {
	/**
	 * Bit 0x1 records that caption was set by setCaption or read from input; while the bit is
	 * clear, caption is neither sized nor written, even if it is non-empty.
	 */
	private int bitField0;
	private String caption;

	public CaptionedEnvelope() {
		clearFields();
	}

	@Override
    protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.body != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(1, this.body);
		}
		if ((this.bitField0 & 0x1) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(2, this.caption);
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
			output.writeString(2, this.caption);
		}
		super.writeTo(output);
	}

	public CaptionedEnvelope clearFields() {
		this.bitField0 = 0;
		this.body = null;
		this.caption = "";
		this.cachedSize = -1;
		return this;
	}

	@Override
    public CaptionedEnvelope mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
				// Tag 10 is field 1 with the length-delimited wire type (1<<3|2). A second body
				// field in the input is merged into the existing Item rather than replacing it.
				case 10: {
					if (this.body == null) {
						this.body = new Item();
					}
					input.readMessage(this.body);
					break;
				}
				case 18: {
					this.caption = input.readString();
					this.bitField0 |= 0x1;
					break;
				}
			}
		}
	}

	/**
	 * value must be non-null, since getClass is called on it; an empty string still sets the
	 * presence bit, so it is written.
	 */
	public CaptionedEnvelope setCaption(String value) {
		this.caption = value.getClass().cast(value);
		this.bitField0 |= 0x1;
		return this;
	}
}
