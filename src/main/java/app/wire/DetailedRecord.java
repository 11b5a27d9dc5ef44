/*
 * Carries a sequence number, repeated Record messages, repeated int codes, a title, three int
 * fields, a nested Counters message and a level limited to 0..14, and converts them to and from
 * protobuf wire format. Optional scalars and title are tracked by bits in bitField0, details by
 * null, and the repeated fields by array length. computeSerializedSize and writeTo walk fields 1
 * to 9 in the same order under the same conditions, so the size matches the bytes written.
 * mergeFrom appends to the arrays, merges into details and overwrites scalars, so the last
 * occurrence wins.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class DetailedRecord extends MessageNano {
	public int[] codes;
	public Counters details;
	/**
	 * Presence bits are 0x1 sequence, 0x2 title, 0x4 priority, 0x8 version, 0x10 flags and 0x20
	 * level; only fields whose bit is set are sized and written.
	 */
	private int bitField0;
	private int level;
	private int version;
	private long sequence;
	private int flags;
	public Record[] records;
	private int priority;
	private String title;

	public DetailedRecord() {
		clearFields();
	}

	/**
	 * Builds a fresh instance and fills it from the whole array; malformed input raises
	 * InvalidProtocolBufferNanoException.
	 */
	public static DetailedRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new DetailedRecord(), data);
	}

	@Override
    protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if ((this.bitField0 & 0x1) != 0) {
			size += CodedOutputByteBufferNano.computeInt64Size(1, this.sequence);
		}
		// Null slots in records are skipped here and in writeTo alike, so the size stays in step
		// with the output.
		if (this.records != null && this.records.length > 0) {
			for (int i = 0; i < this.records.length; i++) {
				Record element = this.records[i];
				if (element != null) {
					size += CodedOutputByteBufferNano.computeMessageSize(2, element);
				}
			}
		}
		// codes are written unpacked, with one tag per value. The field 3 varint tag is 24, which
		// fits in one byte, hence 1 byte per element. Example: codes {1, 300} cost 1 + 2 value
		// bytes plus 2 tag bytes, 5 in all.
		if (this.codes != null && this.codes.length > 0) {
			int dataSize = 0;
			for (int i = 0; i < this.codes.length; i++) {
				dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.codes[i]);
			}
			size += dataSize;
			size += 1 * this.codes.length;
		}
		if ((this.bitField0 & 0x2) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(4, this.title);
		}
		if ((this.bitField0 & 0x4) != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(5, this.priority);
		}
		if ((this.bitField0 & 0x8) != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(6, this.version);
		}
		if ((this.bitField0 & 0x10) != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(7, this.flags);
		}
		if (this.details != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(8, this.details);
		}
		if ((this.bitField0 & 0x20) != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(9, this.level);
		}
		return size;
	}

	@Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
		if ((this.bitField0 & 0x1) != 0) {
			output.writeInt64(1, this.sequence);
		}
		if (this.records != null && this.records.length > 0) {
			for (int i = 0; i < this.records.length; i++) {
				Record element = this.records[i];
				if (element != null) {
					output.writeMessage(2, element);
				}
			}
		}
		// Because output is unpacked, a reader sees tag 24 once per value, which case 24 in
		// mergeFrom handles; packed input arrives as tag 26 instead.
		if (this.codes != null && this.codes.length > 0) {
			for (int i = 0; i < this.codes.length; i++) {
				output.writeInt32(3, this.codes[i]);
			}
		}
		if ((this.bitField0 & 0x2) != 0) {
			output.writeString(4, this.title);
		}
		if ((this.bitField0 & 0x4) != 0) {
			output.writeInt32(5, this.priority);
		}
		if ((this.bitField0 & 0x8) != 0) {
			output.writeInt32(6, this.version);
		}
		if ((this.bitField0 & 0x10) != 0) {
			output.writeInt32(7, this.flags);
		}
		if (this.details != null) {
			output.writeMessage(8, this.details);
		}
		if ((this.bitField0 & 0x20) != 0) {
			output.writeInt32(9, this.level);
		}
		super.writeTo(output);
	}

	public DetailedRecord clearFields() {
		this.bitField0 = 0;
		this.sequence = 0L;
		// Defaults are empty arrays rather than null, yet the sizing, writing and parsing code
		// also accepts a null array.
		this.records = Record.emptyArray();
		this.codes = WireFormatNano.EMPTY_INT_ARRAY;
		this.title = "";
		this.priority = 0;
		this.version = 0;
		this.flags = 0;
		this.details = null;
		this.level = 0;
		this.cachedSize = -1;
		return this;
	}

	public String getTitle() {
		return this.title;
	}

	public int getFlags() {
		return this.flags;
	}

	public int getLevel() {
		return this.level;
	}

	public int getPriority() {
		return this.priority;
	}

	public int getVersion() {
		return this.version;
	}

	public long getSequence() {
		return this.sequence;
	}

	@Override
    public DetailedRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
				case 8: {
					this.sequence = input.readInt64();
					this.bitField0 |= 0x1;
					break;
				}
				case 18: {
					// The first tag is already consumed; getRepeatedFieldArrayLength counts the
					// run of consecutive tag-18 fields, this one included, and leaves the read
					// position where it was. Example: 2 existing records and a run of 3 tags give
					// a 5-slot array.
					int attribute = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
					int originalLength = this.records == null ? 0 : this.records.length;
					Record[] unpackedArray = new Record[originalLength + attribute];
					if (originalLength != 0) {
						System.arraycopy(this.records, 0, unpackedArray, 0, originalLength);
					}
					// In the 5-slot example, indexes 2 and 3 are read here, each followed by the
					// next tag-18 occurrence; index 4 is read after the loop, so the tag that
					// follows the run is left for the outer readTag.
					while (originalLength < unpackedArray.length - 1) {
						unpackedArray[originalLength] = new Record();
						input.readMessage(unpackedArray[originalLength]);
						tag = input.readTag();
						originalLength++;
					}
					unpackedArray[originalLength] = new Record();
					input.readMessage(unpackedArray[originalLength]);
					this.records = unpackedArray;
					break;
				}
				case 24: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
					int originalLength = this.codes == null ? 0 : this.codes.length;
					int[] unpackedArray = new int[originalLength + arrayLength];
					if (originalLength != 0) {
						System.arraycopy(this.codes, 0, unpackedArray, 0, originalLength);
					}
					// This follows the same pattern as records. With 1 existing code and a run of
					// 2 tag-24 values, the array has 3 slots. Index 1 and the tag after it are
					// read here, and index 2 is read below.
					while (originalLength < unpackedArray.length - 1) {
						unpackedArray[originalLength] = input.readInt32();
						tag = input.readTag();
						originalLength++;
					}
					unpackedArray[originalLength] = input.readInt32();
					this.codes = unpackedArray;
					break;
				}
				case 26: {
					// packed form: count the values first, then rewind and read them
					int limit = input.pushLimit(input.readRawVarint32());
					int arrayLength = 0;
					int startPos = input.getPosition();
					while (input.getBytesUntilLimit() > 0) {
						input.readInt32();
						arrayLength++;
					}
					input.rewindToPosition(startPos);
					// startPos is reused as the write index and starts after the existing codes,
					// so packed values are appended.
					startPos = this.codes == null ? 0 : this.codes.length;
					int[] unpackedArray = new int[startPos + arrayLength];
					if (startPos != 0) {
						System.arraycopy(this.codes, 0, unpackedArray, 0, startPos);
					}
					while (startPos < unpackedArray.length) {
						unpackedArray[startPos] = input.readInt32();
						startPos++;
					}
					this.codes = unpackedArray;
					input.popLimit(limit);
					break;
				}
				case 34: {
					this.title = input.readString();
					this.bitField0 |= 0x2;
					break;
				}
				case 40: {
					this.priority = input.readInt32();
					this.bitField0 |= 0x4;
					break;
				}
				case 48: {
					this.version = input.readInt32();
					this.bitField0 |= 0x8;
					break;
				}
				case 56: {
					this.flags = input.readInt32();
					this.bitField0 |= 0x10;
					break;
				}
				// Tag 66 is field 8 with the length-delimited wire type; a second details field is
				// merged into the existing Counters instead of replacing it.
				case 66: {
					if (this.details == null) {
						this.details = new Counters();
					}
					input.readMessage(this.details);
					break;
				}
				case 72: {
					// Level and its 0x20 bit change only for a value from 0 to 14; for a value
					// such as 15 or -1, an earlier level from the input or a prior setting still
					// stands.
					int values = input.readInt32();
					// values outside the known range are skipped
					switch(values) {
						case 0:
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
						case 12:
						case 13:
						case 14: {
							this.level = values;
							this.bitField0 |= 0x20;
						}
					}
					break;
				}
			}
		}
	}
}
