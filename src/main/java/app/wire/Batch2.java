/*
 * Batch2 carries a repeated list of EventRecord messages under field 1 and converts it to and from
 * the protobuf nano wire format. parseFrom fills a fresh instance through mergeFrom.
 * computeSerializedSize and writeTo walk items in the same order and skip the same null elements,
 * so the computed size matches the bytes written. reset empties the list and clears the cached
 * size.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class Batch2 extends MessageNano {
    /**
     * Public, so callers may set it to null or leave null slots in it; both output paths skip
     * either case instead of failing.
     */
    public EventRecord[] items;

    public Batch2() {
        reset();
    }

    public static Batch2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Batch2(), data);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; ++i) {
                EventRecord element = items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; ++i) {
                EventRecord element = items[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }

        super.writeTo(output);
    }

    public Batch2 reset() {
        items = EventRecord.emptyArray();

        cachedSize = -1;
        return this;
    }

    @Override
    public Batch2 mergeFrom(CodedInputByteBufferNano parser) throws IOException {
        int tag;

        while (true) {
            tag = parser.readTag();

            switch (tag) {
                case 0: // No more data
                    return this;

                case 10: { // field=1, wiretype=2
                    // The library counts the run of consecutive field-1 records, including the one
                    // whose tag was just read, so the array grows once per run. New records are
                    // appended after existing ones. With 2 items already held and 3 records in a
                    // row, newArray has 5 slots: slots 2 and 3 are each read and followed by
                    // readTag, and slot 4 is read without one, so the outer loop reads the next
                    // tag itself.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(parser, 10);
                    int i = items == null ? 0 : items.length;
                    EventRecord[] newArray = new EventRecord[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = new EventRecord();
                        parser.readMessage(newArray[i]);
                        parser.readTag();
                    }
                    newArray[i] = new EventRecord();
                    parser.readMessage(newArray[i]);
                    items = newArray;
                    break;
                }

                default:
                    if (!WireFormatNano.parseUnknownField(parser, tag)) {
                        return this;
                    }
            }
        }
    }
}
