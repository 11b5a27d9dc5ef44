/*
 * Wraps one optional string value as field 1 and converts it to and from the protobuf wire format.
 * Presence is bit 0x1 of bitField0: parsing sets it, and only then is the value sized and written.
 * A parsed empty string is therefore written back, while a cleared one is not. parseFrom builds a
 * new Label from a byte array.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class Label extends MessageNano {
	private int bitField0;
	private String value;

	public Label() {
		clearFields();
	}

	public static Label parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new Label(), data);
	}

	@Override
    protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if ((this.bitField0 & 0x1) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(1, this.value);
		}
		return size;
	}

	@Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
		if ((this.bitField0 & 0x1) != 0) {
			output.writeString(1, this.value);
		}
		super.writeTo(output);
	}

	public Label clearFields() {
		this.bitField0 = 0;
		this.value = "";
		this.cachedSize = -1;
		return this;
	}

	public String getValue() {
		return this.value;
	}

	@Override
    public Label mergeFrom(CodedInputByteBufferNano input) throws IOException {
		while (true) {
			int tag = input.readTag();
			switch(tag) {
				case 0:
					return this;
				// Tag 10 is field 1 with the length-delimited wire type; each occurrence
				// overwrites value, so the last one wins.
				case 10: {
					this.value = input.readString();
					this.bitField0 |= 0x1;
					break;
				}
				default: {
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
			}
		}
	}
}
