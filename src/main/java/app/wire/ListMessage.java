/*
 * Parses and writes a message with an int32 id (field 1), a repeated list of Record messages
 * (field 2) and a boolean flag (field 3). Id and flag each have a presence bit that mergeFrom()
 * sets and both serializers test. Entries are appended in runs of consecutive tags, and the array
 * is rebuilt at the exact new size each time. Null slots in entries are skipped when sizing and
 * writing.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import java.io.IOException;

public final class ListMessage extends MessageNano {

    /**
     * Bit 1 marks id present and bit 2 marks flag present.
     */
    private int bitField0_;
    private int id;
    public Record[] entries;
    private boolean flag;

    public ListMessage() { clear(); }
    public static ListMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ListMessage(), data);
    }

    public ListMessage clear() {
        bitField0_ = 0;
        id = 0;
        // Entries start as the shared empty array; computeSerializedSize() and writeTo() also tolerate null.
        entries = Record.emptyArray();
        flag = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public ListMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) break;
            switch (tag) {
                case 8:
                    id = input.readInt32();
                    bitField0_ |= 1;
                    break;
                case 18:
                    // Grow the array by the run of consecutive entries and read each one
                    Record[] arr;
                    // Counts consecutive tag-18 fields, including the one already read, then
                    // restores the input position. The loop below reads every record except the
                    // last and consumes each tag that follows.
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    Record[] current = entries;
                    // Example: an empty entries array and a run of four give start=0, a four-slot
                    // array, three reads in the loop and one after it.
                    int start = current == null ? 0 : current.length;
                    arr = new Record[start + i];
                    if (start != 0) System.arraycopy(current, 0, arr, 0, start);
                    for (int j = start; j < arr.length - 1; j = j + 1) {
                        arr[j] = new Record();
                        input.readMessage(arr[j]);
                        input.readTag();
                    }
                    // The last record of the run is read without consuming another tag, so the
                    // outer loop reads whatever tag follows.
                    arr[start + i - 1] = new Record();
                    input.readMessage(arr[start + i - 1]);
                    entries = arr;
                    break;
                case 24:
                    // Tag 24 is field 3 as a varint; readBool treats any nonzero value as true.
                    flag = input.readBool();
                    bitField0_ |= 2;
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
        return this;
    }

    /**
     * Returns 0 when no id was read.
     */
    public int getId() { return id; }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 1) != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, id);
        if (entries != null) {
            for (int i = 0; i < entries.length; i = i + 1) {
                if (entries[i] != null) size += CodedOutputByteBufferNano.computeMessageSize(2, entries[i]);
            }
        }
        // Flag is counted only when bit 2 is set, so a flag read as false is still written back.
        if ((bitField0_ & 2) != 0) size += CodedOutputByteBufferNano.computeBoolSize(3, flag);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((bitField0_ & 1) != 0) output.writeInt32(1, id);
        if (entries != null) {
            for (int i = 0; i < entries.length; i = i + 1) {
                if (entries[i] != null) output.writeMessage(2, entries[i]);
            }
        }
        if ((bitField0_ & 2) != 0) output.writeBool(3, flag);
        super.writeTo(output);
    }
}
