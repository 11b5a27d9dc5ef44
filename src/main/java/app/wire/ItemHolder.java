/*
 * Wraps a single nested Item as field 1 and converts it to and from the protobuf wire format. A
 * null item means absent: it adds nothing to the size or to the output, and clearFields restores
 * that state. mergeFrom creates the Item on the first tag 10 and merges later occurrences into the
 * same instance. Other fields are skipped.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ItemHolder extends MessageNano {
	public Item item;

	public ItemHolder() {
		clearFields();
	}

	@Override
    protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.item != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(1, this.item);
		}
		return size;
	}

	@Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
		if (this.item != null) {
			output.writeMessage(1, this.item);
		}
		super.writeTo(output);
	}

	/**
	 * Setting cachedSize to -1 marks the serialized size as not yet computed, so a size cached
	 * before the reset is not reused.
	 */
	public ItemHolder clearFields() {
		this.item = null;
		this.cachedSize = -1;
		return this;
	}

	@Override
    public ItemHolder mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
					if (this.item == null) {
						this.item = new Item();
					}
					input.readMessage(this.item);
					break;
				}
			}
		}
	}
}
