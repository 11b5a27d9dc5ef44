/*
 * Holds two optional floats, scale as field 1 and offset as field 2, and converts them to and from
 * the protobuf wire format as 32-bit fixed values. Each setter or parsed value sets a presence
 * bit, and only fields with their bit set are sized and written. So a scale explicitly set to 0 is
 * still written, while a cleared one is not. The setters return this for chaining.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ScaleOffset extends MessageNano {
	/**
	 * Bits are 0x1 scale and 0x2 offset; the getters return 0 for a field whose bit is clear.
	 */
	private int bitField0;
	private float offset;
	private float scale;

	public ScaleOffset() {
		clearFields();
	}

	@Override
    protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if ((this.bitField0 & 0x1) != 0) {
			// A present float always costs 5 bytes: one tag byte and four data bytes.
			size += CodedOutputByteBufferNano.computeFloatSize(1, this.scale);
		}
		if ((this.bitField0 & 0x2) != 0) {
			size += CodedOutputByteBufferNano.computeFloatSize(2, this.offset);
		}
		return size;
	}

	@Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
		if ((this.bitField0 & 0x1) != 0) {
			output.writeFloat(1, this.scale);
		}
		if ((this.bitField0 & 0x2) != 0) {
			output.writeFloat(2, this.offset);
		}
		super.writeTo(output);
	}

	public ScaleOffset clearFields() {
		this.bitField0 = 0;
		this.scale = 0;
		this.offset = 0;
		this.cachedSize = -1;
		return this;
	}

	public float getOffset() {
		return this.offset;
	}

	public float getScale() {
		return this.scale;
	}

	@Override
    public ScaleOffset mergeFrom(CodedInputByteBufferNano input) throws IOException {
		while (true) {
			int tag = input.readTag();
			switch(tag) {
				case 0:
					return this;
				// Tag 13 is field 1 with the 32-bit fixed wire type (1<<3|5); tag 21 below is
				// field 2 with the same type.
				case 13: {
					this.scale = input.readFloat();
					this.bitField0 |= 0x1;
					break;
				}
				case 21: {
					this.offset = input.readFloat();
					this.bitField0 |= 0x2;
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

	public ScaleOffset setScale(float value) {
		this.scale = value;
		this.bitField0 |= 0x1;
		return this;
	}

	public ScaleOffset setOffset(float value) {
		this.offset = value;
		this.bitField0 |= 0x2;
		return this;
	}
}
