// Stand-in for the app's backend: a protobuf message read and written by field number, as the
// backend sees the app's javanano wire messages (app.wire) on the socket.
package stubs.server;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Msg extends MessageNano {
    // Read values: Long (varint, fixed64), Integer (fixed32), byte[] (length-delimited).
    // Written values may also be Boolean, Float, String and Msg.
    private final Map<Integer, List<Object>> fields = new TreeMap<>();

    static Msg parse(byte[] data) throws IOException {
        return MessageNano.mergeFrom(new Msg(), data);
    }

    /** Adds a value, or every element of a collection or array; null adds nothing. */
    Msg put(int field, Object value) {
        if (value instanceof Collection) {
            for (Object v : (Collection<?>) value) put(field, v);
        } else if (value instanceof Object[]) {
            for (Object v : (Object[]) value) put(field, v);
        } else if (value instanceof Integer) {
            put(field, (long) (Integer) value);
        } else if (value != null) {
            fields.computeIfAbsent(field, k -> new ArrayList<>()).add(value);
        }
        return this;
    }

    private Object first(int field) {
        List<Object> values = fields.get(field);
        return values == null ? null : values.get(values.size() - 1);
    }

    boolean has(int field) {
        return fields.containsKey(field);
    }

    String str(int field) {
        Object v = first(field);
        return v == null ? "" : new String((byte[]) v, StandardCharsets.UTF_8);
    }

    byte[] bytes(int field) {
        Object v = first(field);
        return v == null ? new byte[0] : (byte[]) v;
    }

    long num(int field) {
        Object v = first(field);
        return v == null ? 0 : ((Number) v).longValue();
    }

    int i32(int field) {
        return (int) num(field);
    }

    boolean bool(int field) {
        return num(field) != 0;
    }

    float flt(int field) {
        Object v = first(field);
        return v == null ? 0f : Float.intBitsToFloat((Integer) v);
    }

    Msg msg(int field) throws IOException {
        Object v = first(field);
        return v == null ? null : parse((byte[]) v);
    }

    /** Repeated varints, unpacked or packed. */
    List<Integer> ints(int field) throws IOException {
        List<Integer> out = new ArrayList<>();
        for (Object v : fields.getOrDefault(field, List.of())) {
            if (v instanceof Long) {
                out.add((int) (long) (Long) v);
                continue;
            }
            CodedInputByteBufferNano in = CodedInputByteBufferNano.newInstance((byte[]) v);
            while (!in.isAtEnd()) out.add(in.readInt32());
        }
        return out;
    }

    @Override
    public Msg mergeFrom(CodedInputByteBufferNano in) throws IOException {
        for (int tag; (tag = in.readTag()) != 0; ) {
            int field = tag >>> 3;
            switch (tag & 7) {
                case 0: put(field, in.readRawVarint64()); break;
                case 1: put(field, in.readRawLittleEndian64()); break;
                case 2: put(field, in.readBytes()); break;
                case 5: fields.computeIfAbsent(field, k -> new ArrayList<>()).add(in.readRawLittleEndian32()); break;
                default: if (!in.skipField(tag)) return this;
            }
        }
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        for (Map.Entry<Integer, List<Object>> e : fields.entrySet()) {
            int n = e.getKey();
            for (Object v : e.getValue()) {
                if (v instanceof Long) size += CodedOutputByteBufferNano.computeInt64Size(n, (Long) v);
                else if (v instanceof Boolean) size += CodedOutputByteBufferNano.computeBoolSize(n, (Boolean) v);
                else if (v instanceof Float) size += CodedOutputByteBufferNano.computeFloatSize(n, (Float) v);
                else if (v instanceof String) size += CodedOutputByteBufferNano.computeStringSize(n, (String) v);
                else if (v instanceof byte[]) size += CodedOutputByteBufferNano.computeBytesSize(n, (byte[]) v);
                else size += CodedOutputByteBufferNano.computeMessageSize(n, (Msg) v);
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        for (Map.Entry<Integer, List<Object>> e : fields.entrySet()) {
            int n = e.getKey();
            for (Object v : e.getValue()) {
                if (v instanceof Long) out.writeInt64(n, (Long) v);
                else if (v instanceof Boolean) out.writeBool(n, (Boolean) v);
                else if (v instanceof Float) out.writeFloat(n, (Float) v);
                else if (v instanceof String) out.writeString(n, (String) v);
                else if (v instanceof byte[]) out.writeBytes(n, (byte[]) v);
                else out.writeMessage(n, (Msg) v);
            }
        }
    }
}
