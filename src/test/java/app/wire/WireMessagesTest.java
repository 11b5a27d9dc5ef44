/*
 * Checks the nano protobuf messages against wire bytes built by hand. encode runs a lambda against
 * a CodedOutputByteBufferNano over a fixed buffer and trims the result, so one encoded message can
 * be nested in another as a bytes field. The first test parses a reply that holds unknown,
 * repeated, packed and nested fields. The second writes a request, walks its tags with skipField,
 * and checks that parsing and rewriting it gives identical bytes.
 */
package app.wire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class WireMessagesTest {
    private interface Body {
        void write(CodedOutputByteBufferNano out) throws IOException;
    }

    /**
     * The whole body must fit in 512 bytes; the copy keeps only the position() bytes actually
     * written.
     */
    private static byte[] encode(Body body) throws IOException {
        byte[] buffer = new byte[512];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buffer);
        body.write(out);
        return Arrays.copyOf(buffer, out.position());
    }

    @Test
    public void startAppReplyReadsNestedRepeatedAndPackedFieldsAndSkipsUnknownOnes() throws IOException {
        byte[] payment = encode(o -> o.writeInt32(3, 2));
        byte[] first = encode(o -> {
            o.writeString(1, "D-1");
            o.writeFixed32(20, 5);
            o.writeInt64(3, 1700L);
            o.writeBytes(7, payment);
            o.writeBool(8, true);
        });
        byte[] second = encode(o -> o.writeString(1, "D-2"));
        byte[] distances = encode(o -> {
            o.writeInt64(1, 12345L);
            o.writeInt64(4, 7L);
        });
        // Fields 15 and 16 here, and field 20 inside first, are not read by the message, so
        // parsing must skip a string, a fixed64 and a fixed32 without losing the fields around
        // them.
        byte[] reply = encode(o -> {
            o.writeInt64(1, 987654321L);
            o.writeString(15, "unknown");
            o.writeBytes(2, first);
            o.writeFixed64(16, 1L);
            o.writeBytes(2, second);
            // Field 3 arrives once packed and once unpacked. Each packed byte is a single-byte
            // varint, so the parser appends 36 and 1, then 7, giving {36, 1, 7}.
            o.writeBytes(3, new byte[] {36, 1});
            o.writeInt32(3, 7);
            o.writeBytes(8, distances);
            o.writeInt32(9, 14);
        });

        DetailedRecord record = DetailedRecord.parseFrom(reply);

        assertEquals(987654321L, record.getSequence());
        assertEquals(14, record.getLevel());
        assertArrayEquals(new int[] {36, 1, 7}, record.codes);
        assertEquals(2, record.records.length);
        assertEquals("D-1", record.records[0].getName());
        assertEquals(1700L, record.records[0].getCreatedAt());
        assertTrue(record.records[0].isEnabled());
        assertEquals(2, record.records[0].details.getKind());
        assertEquals("D-2", record.records[1].getName());
        assertEquals(12345L, record.details.getCount());
        assertEquals(7L, record.details.getLimit());
    }

    @Test
    public void requestWritesSetFieldsInOrderAndRoundTrips() throws IOException {
        ArticleRecord request = new ArticleRecord();
        request.detail = new Item().setName("jwt").setSize(42L).setCount(7).setNote("pl");
        request.setTitle("").setAuthor("secret");
        request.codes = new int[] {36, 37};

        byte[] bytes = MessageNano.toByteArray(request);

        List<Integer> tags = new ArrayList<>();
        CodedInputByteBufferNano input = CodedInputByteBufferNano.newInstance(bytes);
        // A tag of 0 marks the end of input; skipField consumes each field's value so the next
        // readTag lands on a tag.
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            tags.add(tag);
            input.skipField(tag);
        }
        // Each tag is the field number times 8 plus the wire type. 10, 18 and 26 are
        // length-delimited fields 1 to 3, and 48 is varint field 6, once per code. So the codes
        // are written unpacked, and the empty title is still written because it was set.
        assertEquals(Arrays.asList(10, 18, 26, 48, 48), tags);
        ArticleRecord parsed = MessageNano.mergeFrom(new ArticleRecord(), bytes);
        // Re-encoding the parsed copy must match byte for byte, so the field order, the empty
        // title and both codes survive parsing.
        assertArrayEquals(bytes, MessageNano.toByteArray(parsed));
    }
}
