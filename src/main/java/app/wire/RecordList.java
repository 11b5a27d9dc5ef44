/*
 * Holds a repeated list of Record messages as field 1 and converts it to and from the protobuf
 * wire format. Each non-null entry becomes its own tagged message, and null slots are skipped in
 * both sizing and writing, so the two stay in step. mergeFrom appends each run of consecutive
 * tag-10 fields to the existing array, growing it once per run, and stops at the end of input.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class RecordList extends MessageNano {
	/**
	 * A null or empty array writes nothing; sizing, writing and parsing all accept a null array.
	 */
	public Record[] entries;

	public RecordList() {
		clearFields();
	}

	/**
	 * Builds a fresh list from the whole byte array; malformed input raises
	 * InvalidProtocolBufferNanoException.
	 */
	public static RecordList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new RecordList(), data);
	}

	@Override
    protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.entries != null && this.entries.length > 0) {
			for (int i = 0; i < this.entries.length; i++) {
				Record element = this.entries[i];
				if (element != null) {
					size += CodedOutputByteBufferNano.computeMessageSize(1, element);
				}
			}
		}
		return size;
	}

	@Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
		if (this.entries != null && this.entries.length > 0) {
			for (int i = 0; i < this.entries.length; i++) {
				Record element = this.entries[i];
				if (element != null) {
					output.writeMessage(1, element);
				}
			}
		}
		super.writeTo(output);
	}

	public RecordList clearFields() {
		// Starting from an empty array lets parsing append without a special first case.
		this.entries = Record.emptyArray();
		this.cachedSize = -1;
		return this;
	}

	@Override
    public RecordList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
				case 10: {
					// Counts the run of consecutive tag-10 fields, the current one included,
					// without consuming them. Example: 3 entries already held and a run of 2 tags
					// give a 5-slot array; index 3 and the tag after it are read in the loop, and
					// index 4 after it.
					int attribute = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
					int originalLength = this.entries == null ? 0 : this.entries.length;
					Record[] unpackedArray = new Record[originalLength + attribute];
					if (originalLength != 0) {
						System.arraycopy(this.entries, 0, unpackedArray, 0, originalLength);
					}
					// The last element is read outside the loop, so the tag that follows the run
					// is left for the outer readTag to dispatch.
					while (originalLength < unpackedArray.length - 1) {
						unpackedArray[originalLength] = new Record();
						input.readMessage(unpackedArray[originalLength]);
						tag = input.readTag();
						originalLength++;
					}
					unpackedArray[originalLength] = new Record();
					input.readMessage(unpackedArray[originalLength]);
					this.entries = unpackedArray;
					break;
				}
			}
		}
	}
}
