/*
 * Holds a kind limited to 0..3 and two strings, name and tag, and converts them to and from the
 * protobuf wire format. Each field has a presence bit in bitField0. computeSerializedSize and
 * writeTo include a field only when its bit is set, going through fields 1, 2 and 3 in order.
 * mergeFrom overwrites fields as they arrive, so the last occurrence of each wins. The getters
 * return the stored value whether or not its bit is set.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class KindedName extends MessageNano {
	/**
	 * Bits are 0x1 kind, 0x2 name and 0x4 tag. The getters ignore them, so an unset string reads
	 * as empty and an unset kind as 0.
	 */
	private int bitField0;
	private int kind;
	private String name;
	private String tag;

	public KindedName() {
		clearFields();
	}

	public static KindedName parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new KindedName(), data);
	}

	@Override
    protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if ((this.bitField0 & 0x1) != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
		}
		if ((this.bitField0 & 0x2) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
		}
		if ((this.bitField0 & 0x4) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(3, this.tag);
		}
		return size;
	}

	@Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
		if ((this.bitField0 & 0x1) != 0) {
			output.writeInt32(1, this.kind);
		}
		if ((this.bitField0 & 0x2) != 0) {
			output.writeString(2, this.name);
		}
		if ((this.bitField0 & 0x4) != 0) {
			output.writeString(3, this.tag);
		}
		super.writeTo(output);
	}

	public KindedName clearFields() {
		this.bitField0 = 0;
		this.kind = 0;
		this.name = "";
		this.tag = "";
		this.cachedSize = -1;
		return this;
	}

	public String getName() {
		return this.name;
	}

	public String getTag() {
		return this.tag;
	}

	public int getKind() {
		return this.kind;
	}

	@Override
    public KindedName mergeFrom(CodedInputByteBufferNano input) throws IOException {
		while (true) {
			// This local tag is the wire tag (field number shifted left 3, plus the wire type) and
			// is unrelated to the tag field.
			int tag = input.readTag();
			switch(tag) {
				case 0:
					return this;
				case 8: {
					// Tag 8 is field 1 as a varint. A kind of 4 or more, or a negative one, is
					// dropped, and kind and bit 0x1 keep their earlier state.
					int values = input.readInt32();
					// values outside the known range are skipped
					switch(values) {
						case 0:
						case 1:
						case 2:
						case 3: {
							this.kind = values;
							this.bitField0 |= 0x1;
						}
					}
					break;
				}
				case 18: {
					this.name = input.readString();
					this.bitField0 |= 0x2;
					break;
				}
				case 26: {
					this.tag = input.readString();
					this.bitField0 |= 0x4;
					break;
				}
				default: {
					// Unrecognised fields are skipped, and parsing stops when the skip returns
					// false.
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
			}
		}
	}
}
