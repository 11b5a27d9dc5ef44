/*
 * Parses and writes a message with an optional MediaTrack header in field 1 and a repeated list of
 * Bundle2 messages in field 2. Items found while merging are appended after any already held, and
 * the array is rebuilt at the exact new size for each run of consecutive tags. On output, null
 * slots in items are skipped, both when sizing and when writing.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class ItemListMessage extends MessageNano {

    public MediaTrack header;
    public Bundle2[] items;

    public ItemListMessage() { clear(); }
    public static ItemListMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemListMessage(), data);
    }

    public ItemListMessage clear() {
        header = null;
        // Starts from the shared array returned by Bundle2.emptyArray() rather than null.
        items = Bundle2.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public ItemListMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) break;
            switch (tag) {
                case 10:
                    if (header == null) header = new MediaTrack();
                    input.readMessage(header);
                    break;
                case 18:
                    // Grow the array by the run of consecutive items and read each one
                    Bundle2[] arr;
                    // Counts how many tag-18 fields follow back to back, starting with the one
                    // just read, and leaves the input where it was. Example: two items held and
                    // three on the wire give i=3, start=2 and a five-slot array.
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    Bundle2[] current = items;
                    int start = current == null ? 0 : current.length;
                    arr = new Bundle2[start + i];
                    if (start != 0) System.arraycopy(current, 0, arr, 0, start);
                    // Each element but the last is followed by another tag 18, which readTag()
                    // consumes before the next read. The last element is read outside the loop, so
                    // the tag after the run is left for the outer loop.
                    for (int j = start; j < arr.length - 1; j = j + 1) {
                        arr[j] = new Bundle2();
                        input.readMessage(arr[j]);
                        input.readTag();
                    }
                    arr[start + i - 1] = new Bundle2();
                    input.readMessage(arr[start + i - 1]);
                    // The new array replaces the old one, so existing items keep their positions
                    // at the front.
                    items = arr;
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        if (items != null) {
            for (int i = 0; i < items.length; i = i + 1) {
                if (items[i] != null) size += CodedOutputByteBufferNano.computeMessageSize(2, items[i]);
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (header != null) output.writeMessage(1, header);
        if (items != null) {
            for (int i = 0; i < items.length; i = i + 1) {
                if (items[i] != null) output.writeMessage(2, items[i]);
            }
        }
        super.writeTo(output);
    }
}
