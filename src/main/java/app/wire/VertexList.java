/*
 * Holds a repeated list of RangeMessage items as field 1 and converts it to and from the protobuf
 * wire format. Each non-null item is written as its own tagged message; null slots are skipped in
 * both sizing and writing, so the two agree. mergeFrom appends each run of consecutive tag-10
 * fields to the existing array in one resize, and stops at the end of input.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class VertexList extends MessageNano {
	/**
	 * A null or empty array writes nothing; sizing, writing and parsing all accept a null array.
	 */
	public RangeMessage[] items;

	public VertexList() {
		clearFields();
	}

	/**
	 * Builds a fresh list from the whole byte array; malformed input raises
	 * InvalidProtocolBufferNanoException.
	 */
	public static VertexList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new VertexList(), data);
	}

	@Override
    protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.items != null && this.items.length > 0) {
			for (int i = 0; i < this.items.length; i++) {
				RangeMessage element = this.items[i];
				if (element != null) {
					size += CodedOutputByteBufferNano.computeMessageSize(1, element);
				}
			}
		}
		return size;
	}

	@Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
		if (this.items != null && this.items.length > 0) {
			for (int i = 0; i < this.items.length; i++) {
				RangeMessage element = this.items[i];
				if (element != null) {
					output.writeMessage(1, element);
				}
			}
		}
		super.writeTo(output);
	}

	public VertexList clearFields() {
		// Starting from an empty array lets parsing append without a special first case.
		this.items = RangeMessage.emptyArray();
		this.cachedSize = -1;
		return this;
	}

	@Override
    public VertexList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
					// without consuming them. Example: no existing items and a run of 1 tag give a
					// 1-slot array, so the loop does not run and only the read after it fills
					// index 0.
					int attribute = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
					int originalLength = this.items == null ? 0 : this.items.length;
					RangeMessage[] unpackedArray = new RangeMessage[originalLength + attribute];
					if (originalLength != 0) {
						System.arraycopy(this.items, 0, unpackedArray, 0, originalLength);
					}
					// Every element but the last reads its message and then the next tag in the
					// run. The last is read after the loop, so the tag that follows the run is
					// left for the outer readTag.
					while (originalLength < unpackedArray.length - 1) {
						unpackedArray[originalLength] = new RangeMessage();
						input.readMessage(unpackedArray[originalLength]);
						tag = input.readTag();
						originalLength++;
					}
					unpackedArray[originalLength] = new RangeMessage();
					input.readMessage(unpackedArray[originalLength]);
					this.items = unpackedArray;
					break;
				}
			}
		}
	}
}
