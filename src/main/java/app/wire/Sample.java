/*
 * Holds a name, a mode limited to 0..3, a nested ScaleOffset point, a count and a timestamp, and
 * converts them to and from the protobuf wire format. name and the scalars carry presence bits in
 * bitField0, and point is present when non-null. computeSerializedSize and writeTo check the same
 * conditions over fields 1 to 5, so the size matches the bytes written. mergeFrom overwrites
 * scalars, merges repeated point fields into one instance, skips unknown fields and returns at the
 * end of input.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class Sample extends MessageNano {
	/**
	 * Bits are 0x1 name, 0x2 mode, 0x4 count and 0x8 timestamp; the getters return stored values
	 * without consulting them.
	 */
	private int bitField0;
	private int count;
	private String name;
	public ScaleOffset point;
	private long timestamp;
	private int mode;

	public Sample() {
		clearFields();
	}

	/**
	 * Builds a fresh Sample from the whole byte array; malformed input raises
	 * InvalidProtocolBufferNanoException.
	 */
	public static Sample parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new Sample(), data);
	}

	@Override
    protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if ((this.bitField0 & 0x1) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
		}
		if ((this.bitField0 & 0x2) != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(2, this.mode);
		}
		if (this.point != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(3, this.point);
		}
		if ((this.bitField0 & 0x4) != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(4, this.count);
		}
		// timestamp is a 64-bit varint, so a negative value takes 10 data bytes plus its tag byte.
		if ((this.bitField0 & 0x8) != 0) {
			size += CodedOutputByteBufferNano.computeInt64Size(5, this.timestamp);
		}
		return size;
	}

	@Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
		if ((this.bitField0 & 0x1) != 0) {
			output.writeString(1, this.name);
		}
		if ((this.bitField0 & 0x2) != 0) {
			output.writeInt32(2, this.mode);
		}
		if (this.point != null) {
			output.writeMessage(3, this.point);
		}
		if ((this.bitField0 & 0x4) != 0) {
			output.writeInt32(4, this.count);
		}
		if ((this.bitField0 & 0x8) != 0) {
			output.writeInt64(5, this.timestamp);
		}
		super.writeTo(output);
	}

	public Sample clearFields() {
		this.bitField0 = 0;
		this.name = "";
		this.mode = 0;
		this.point = null;
		this.count = 0;
		this.timestamp = 0L;
		this.cachedSize = -1;
		return this;
	}

	public int getCount() {
		return this.count;
	}

	public int getMode() {
		return this.mode;
	}

	public String getName() {
		return this.name;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	@Override
    public Sample mergeFrom(CodedInputByteBufferNano input) throws IOException {
		while (true) {
			int tag = input.readTag();
			switch(tag) {
				case 0:
					return this;
				case 10: {
					this.name = input.readString();
					this.bitField0 |= 0x1;
					break;
				}
				case 16: {
					// Tag 16 is field 2 as a varint. A mode outside 0..3 leaves mode and bit 0x2
					// unchanged, so an earlier valid value survives.
					int values = input.readInt32();
					// values outside the known range are skipped
					switch(values) {
						case 0:
						case 1:
						case 2:
						case 3: {
							this.mode = values;
							this.bitField0 |= 0x2;
						}
					}
					break;
				}
				case 26: {
					// Tag 26 (3<<3|2) merges into an existing point, so fields set by an earlier
					// occurrence survive unless the new one overwrites them.
					if (this.point == null) {
						this.point = new ScaleOffset();
					}
					input.readMessage(this.point);
					break;
				}
				case 32: {
					this.count = input.readInt32();
					this.bitField0 |= 0x4;
					break;
				}
				case 40: {
					this.timestamp = input.readInt64();
					this.bitField0 |= 0x8;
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
