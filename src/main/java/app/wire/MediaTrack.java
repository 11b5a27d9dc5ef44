/*
 * Protobuf-nano message for a track with twenty-one fields. These are longs for start time and
 * duration, eight strings such as title, author, genre and note, range-checked ints for mode,
 * quality and format, unchecked ints for level and priority, a boolean, four nested Point3
 * messages and a nested RecordMessage. The sixteen scalars record presence in one int bitmask,
 * while the five message fields count as present when non-null. mergeFrom fills the instance from
 * the wire. computeSerializedSize and writeTo emit set fields in ascending field order, and clear
 * resets everything.
 */
package app.wire;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InternalNano;
import java.io.IOException;

public final class MediaTrack extends MessageNano {
    /**
     * Shared zero-length array returned by emptyArray, created once under the library lock and
     * then reused.
     */
    private static volatile MediaTrack[] cachedEmptyArray;
    private String genre;

    public int getMode() {
        return this.mode;
    }

    public String getTag() {
        return this.tag;
    }

    private int format;
    /**
     * The Point3 fields (geometry 4, rotation 5, scale 6, offset 7) and extras (21) have no
     * presence bit; null means absent and non-null means written.
     */
    public Point3 rotation;
    public RecordMessage extras;

    public String getAuthor() {
        return this.author;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    private long startTime;
    /**
     * Bits: 0x1 startTime, 0x2 title, 0x4 author, then 0x8 genre through 0x8000 format for fields
     * 8 to 20 in order.
     */
    private int presenceBits;
    private int level;
    private long duration;
    private String author;

    public int getQuality() {
        return this.quality;
    }

    private int mode;
    private int priority;
    private String title;
    private String label;
    private boolean enabled;
    public Point3 geometry;
    private String description;

    public String getGenre() {
        return this.genre;
    }

    private String note;
    private int quality;
    public Point3 offset;
    private String language;
    public Point3 scale;
    private String tag;

    /**
     * Starts from clear(), so every string is non-null, every nested message is null and no
     * presence bit is set.
     */
    public MediaTrack() {
        clear();
    }

    /**
     * Double-checked lazy init: the unlocked read serves the common case, and the locked recheck
     * stops two threads from publishing different arrays.
     */
    public static MediaTrack[] emptyArray() {
        MediaTrack[] a;
        if ((a = cachedEmptyArray) == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if ((a = cachedEmptyArray) == null) {
                    a = cachedEmptyArray = new MediaTrack[0];
                }
            }
        }
        return a;
    }

    public String getTitle() {
        return this.title;
    }

    public String getLanguage() {
        return this.language;
    }

    public int getFormat() {
        return this.format;
    }

    public int getLevel() {
        return this.level;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getLabel() {
        return this.label;
    }

    public String getDescription() {
        return this.description;
    }

    public String getNote() {
        return this.note;
    }

    @Override
    public MediaTrack mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags arrive as (field << 3) | wireType; for example 170 = 21 << 3 | 2 for extras and
            // 160 = 20 << 3 | 0 for format. Values above 127 take two varint bytes on the wire,
            // but readTag returns the decoded int.
            final int tag = input.readTag();
            switch (tag) {


                case 0: {
                    return this;
                }
                case 170: {
                    // A repeated extras field is merged into the existing RecordMessage instead of
                    // replacing it; the four Point3 cases below behave the same way.
                    if (this.extras == null) {
                        this.extras = new RecordMessage();
                    }
                    input.readMessage(this.extras);
                    continue;
                }
                case 160: {
                    int value = input.readInt32();

                    // values outside the known range are ignored
                    if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4) {
                        this.format = value;
                        this.presenceBits |= 0x8000;
                        continue;
                    }
                    continue;
                }
                case 152: {
                    int value = input.readInt32();

                    // quality accepts 0 through 9 and mode (case 96) accepts 0 through 10. As with
                    // format, an out-of-range value leaves the old value and its bit untouched.
                    if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4 || value == 5 || value == 6 || value == 7 || value == 8 || value == 9) {
                        this.quality = value;
                        this.presenceBits |= 0x4000;
                        continue;
                    }
                    continue;
                }
                case 146: {
                    String value = input.readString();

                    this.note = value;

                    this.presenceBits |= 0x2000;

                    continue;
                }
                case 138: {
                    String value = input.readString();

                    this.label = value;

                    this.presenceBits |= 0x1000;

                    continue;
                }
                case 128: {
                    // priority, like level in case 88, takes any int32 with no range check.
                    int value = input.readInt32();

                    this.priority = value;

                    this.presenceBits |= 0x800;

                    continue;
                }
                case 120: {
                    // An explicit false still sets bit 0x400, so it is written back out as field
                    // 15.
                    boolean value = input.readBool();

                    this.enabled = value;

                    this.presenceBits |= 0x400;

                    continue;
                }
                case 112: {
                    // duration is a plain int64 varint, so a negative value takes ten bytes on the
                    // wire.
                    long value = input.readInt64();
                    this.duration = value;
                    this.presenceBits |= 0x200;
                    continue;


                }

                case 106: {
                    String value = input.readString();

                    this.tag = value;

                    this.presenceBits |= 0x100;

                    continue;
                }
                case 96: {
                    int value = input.readInt32();

                    if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4 || value == 5 || value == 6 || value == 7 || value == 8 || value == 9 || value == 10) {
                        this.mode = value;
                        this.presenceBits |= 0x80;
                        continue;
                    }

                    continue;
                }
                case 88: {
                    int value = input.readInt32();

                    this.level = value;

                    this.presenceBits |= 0x40;
                    continue;


                }

                case 82: {
                    String value = input.readString();

                    this.description = value;

                    this.presenceBits |= 0x20;

                    continue;
                }
                case 74: {
                    String value = input.readString();

                    this.language = value;

                    this.presenceBits |= 0x10;

                    continue;
                }
                case 66: {
                    String value = input.readString();

                    this.genre = value;

                    this.presenceBits |= 0x8;

                    continue;
                }
                case 58: {
                    if (this.offset == null) {
                        this.offset = new Point3();
                    }
                    input.readMessage(this.offset);
                    continue;
                }
                case 50: {
                    if (this.scale == null) {
                        this.scale = new Point3();
                    }
                    input.readMessage(this.scale);
                    continue;
                }
                case 42: {
                    if (this.rotation == null) {
                        this.rotation = new Point3();
                    }
                    input.readMessage(this.rotation);
                    continue;
                }
                case 34: {
                    if (this.geometry == null) {
                        this.geometry = new Point3();
                    }
                    input.readMessage(this.geometry);
                    continue;
                }
                case 26: {
                    String value = input.readString();


                    this.author = value;

                    this.presenceBits |= 0x4;


                    continue;

                }

                case 18: {
                    String value = input.readString();

                    this.title = value;

                    this.presenceBits |= 0x2;

                    continue;

                }
                case 8: {
                    long value = input.readInt64();

                    this.startTime = value;

                    this.presenceBits |= 0x1;

                    continue;


                }

                default: {
                    // Unknown tags are skipped. With no continue here, control falls off the
                    // switch and the while loop reads the next tag all the same. A false result
                    // ends the merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }


    }

    @Override
    protected int computeSerializedSize() {
        // Each set field adds its tag plus payload; for example, a set startTime of 1000 adds one
        // tag byte plus two varint bytes, three in all.
        int size = super.computeSerializedSize();
        if ((this.presenceBits & 0x1) != 0x0) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.startTime);
        }
        if ((this.presenceBits & 0x2) != 0x0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
        }
        if ((this.presenceBits & 0x4) != 0x0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.author);
        }
        // Message fields add tag, length prefix and the nested message's own serialized size.
        if (this.geometry != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.geometry);
        }
        if (this.rotation != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.rotation);
        }
        if (this.scale != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.scale);
        }
        if (this.offset != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.offset);
        }
        if ((this.presenceBits & 0x8) != 0x0) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.genre);
        }
        if ((this.presenceBits & 0x10) != 0x0) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.language);
        }
        if ((this.presenceBits & 0x20) != 0x0) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.description);
        }
        if ((this.presenceBits & 0x40) != 0x0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, this.level);
        }
        if ((this.presenceBits & 0x80) != 0x0) {
            size += CodedOutputByteBufferNano.computeInt32Size(12, this.mode);
        }
        if ((this.presenceBits & 0x100) != 0x0) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.tag);
        }
        if ((this.presenceBits & 0x200) != 0x0) {
            size += CodedOutputByteBufferNano.computeInt64Size(14, this.duration);
        }
        if ((this.presenceBits & 0x400) != 0x0) {
            size += CodedOutputByteBufferNano.computeBoolSize(15, this.enabled);
        }
        // From field 16 on, the tag itself takes two bytes, since 16 << 3 = 128 no longer fits in
        // one varint byte.
        if ((this.presenceBits & 0x800) != 0x0) {
            size += CodedOutputByteBufferNano.computeInt32Size(16, this.priority);
        }
        if ((this.presenceBits & 0x1000) != 0x0) {
            size += CodedOutputByteBufferNano.computeStringSize(17, this.label);
        }
        if ((this.presenceBits & 0x2000) != 0x0) {
            size += CodedOutputByteBufferNano.computeStringSize(18, this.note);
        }
        if ((this.presenceBits & 0x4000) != 0x0) {
            size += CodedOutputByteBufferNano.computeInt32Size(19, this.quality);
        }
        if ((this.presenceBits & 0x8000) != 0x0) {
            size += CodedOutputByteBufferNano.computeInt32Size(20, this.format);
        }
        if (this.extras != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(21, this.extras);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Writes in the same order and under the same conditions as computeSerializedSize. The two
        // must change together, because an enclosing message takes its length prefix from the
        // computed value.
        if ((this.presenceBits & 0x1) != 0x0) {
            output.writeInt64(1, this.startTime);
        }
        if ((this.presenceBits & 0x2) != 0x0) {
            output.writeString(2, this.title);
        }
        if ((this.presenceBits & 0x4) != 0x0) {
            output.writeString(3, this.author);
        }
        if (this.geometry != null) {
            output.writeMessage(4, this.geometry);
        }
        if (this.rotation != null) {
            output.writeMessage(5, this.rotation);
        }
        if (this.scale != null) {
            output.writeMessage(6, this.scale);
        }
        if (this.offset != null) {
            output.writeMessage(7, this.offset);
        }
        if ((this.presenceBits & 0x8) != 0x0) {
            output.writeString(8, this.genre);
        }
        if ((this.presenceBits & 0x10) != 0x0) {
            output.writeString(9, this.language);
        }
        if ((this.presenceBits & 0x20) != 0x0) {
            output.writeString(10, this.description);
        }
        if ((this.presenceBits & 0x40) != 0x0) {
            output.writeInt32(11, this.level);
        }
        if ((this.presenceBits & 0x80) != 0x0) {
            output.writeInt32(12, this.mode);
        }
        if ((this.presenceBits & 0x100) != 0x0) {
            output.writeString(13, this.tag);
        }
        if ((this.presenceBits & 0x200) != 0x0) {
            output.writeInt64(14, this.duration);
        }
        if ((this.presenceBits & 0x400) != 0x0) {
            output.writeBool(15, this.enabled);
        }
        if ((this.presenceBits & 0x800) != 0x0) {
            output.writeInt32(16, this.priority);
        }
        if ((this.presenceBits & 0x1000) != 0x0) {
            output.writeString(17, this.label);
        }
        if ((this.presenceBits & 0x2000) != 0x0) {
            output.writeString(18, this.note);
        }
        if ((this.presenceBits & 0x4000) != 0x0) {
            output.writeInt32(19, this.quality);
        }
        if ((this.presenceBits & 0x8000) != 0x0) {
            output.writeInt32(20, this.format);
        }
        if (this.extras != null) {
            output.writeMessage(21, this.extras);
        }
        super.writeTo(output);
    }

    /**
     * Resets every scalar to its default and drops all nested messages, so a reused instance keeps
     * nothing from earlier merges.
     */
    public MediaTrack clear() {
        this.presenceBits = 0;
        this.startTime = 0;
        this.title = "";
        this.author = "";
        this.geometry = null;
        this.rotation = null;
        this.scale = null;
        this.offset = null;
        this.genre = "";
        this.language = "";
        this.description = "";
        this.level = 0;
        this.mode = 0;
        this.tag = "";
        this.duration = 0;
        this.enabled = false;
        this.priority = 0;
        this.label = "";
        this.note = "";
        this.quality = 0;
        this.format = 0;
        this.extras = null;

        // Marks the cached size stale so getSerializedSize recomputes after the reset.
        this.cachedSize = -1;
        return this;
    }
}
