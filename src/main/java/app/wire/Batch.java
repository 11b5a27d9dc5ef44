/*
 * Nano protobuf list of MediaTrack messages in field 1. Parsing appends to items, growing the
 * array once for each run of consecutive field-1 entries. After clear, items is an empty array
 * rather than null.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Repeated vehicles (MediaTrack) in field 1; null slots are skipped when sizing and writing.
 */
public final class Batch extends MessageNano {
    public MediaTrack[] items;

    public Batch() {
        clear();
    }

    public static Batch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Batch(), data);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (items != null) {
            for (MediaTrack item : items) {
                if (item != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (items != null) {
            for (MediaTrack item : items) {
                if (item != null) {
                    output.writeMessage(1, item);
                }
            }
        }
        super.writeTo(output);
    }

    public Batch clear() {
        items = MediaTrack.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public Batch mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Counts this entry and the entries with the same tag right after it, then
                    // leaves the input where it was.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // New entries go after any already parsed; for example, 2 held plus a run of 3
                    // gives 5 slots, filled at 2, 3 and 4.
                    int start = items == null ? 0 : items.length;
                    MediaTrack[] grown = new MediaTrack[start + count];
                    if (start != 0) {
                        System.arraycopy(items, 0, grown, 0, start);
                    }
                    // Every slot but the last is followed by its run's next tag, so that tag is
                    // read and dropped here.
                    for (int i = start; i < grown.length - 1; i++) {
                        grown[i] = new MediaTrack();
                        input.readMessage(grown[i]);
                        input.readTag();
                    }
                    // The tag after the last slot is left for the loop's readTag, since it may
                    // belong to a different field.
                    grown[grown.length - 1] = new MediaTrack();
                    input.readMessage(grown[grown.length - 1]);
                    items = grown;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }
}
