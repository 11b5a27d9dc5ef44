package app.wire;

import l7.a_2;
import l7.b_2;
import l7.e_2;
import l7.g_2;

/**
 * Fields: sequence 1 (bit 0x1), records 2, codes 3, title 4 (0x2), priority 5 (0x4), version 6
 * (0x8), flags 7 (0x10), details 8 (non-null) and level 9 (0x20).
 */
public final class DetailedRecord extends e_2 {
	public int[] codes;
	public Counters details;
	private int bitField0;
	private int level;
	private int version;
	private long sequence;
	private int flags;
	public Record[] records;
	private int priority;
	private String title;

	public DetailedRecord() {
		clearFields();
	}

	public static DetailedRecord parseFrom(byte[] data) {
		return e_2.f(new DetailedRecord(), data);
	}

	@Override
    protected int b() {
		int size = super.b();
		if ((this.bitField0 & 0x1) != 0) {
			size += b_2.j(1, this.sequence);
		}
		if (this.records != null && this.records.length > 0) {
			for (int i = 0; i < this.records.length; i++) {
				Record element = this.records[i];
				if (element != null) {
					size += b_2.l(2, element);
				}
			}
		}
		if (this.codes != null && this.codes.length > 0) {
			int dataSize = 0;
			for (int i = 0; i < this.codes.length; i++) {
				dataSize += b_2.i(this.codes[i]);
			}
			size += dataSize;
			// Codes are written unpacked, one tag byte per element, since tag 24 fits in a single
			// byte; for example, codes {1, 300} cost 1+2 data bytes plus 2 tag bytes, 5 in all.
			size += 1 * this.codes.length;
		}
		if ((this.bitField0 & 0x2) != 0) {
			size += b_2.p(4, this.title);
		}
		if ((this.bitField0 & 0x4) != 0) {
			size += b_2.h(5, this.priority);
		}
		if ((this.bitField0 & 0x8) != 0) {
			size += b_2.h(6, this.version);
		}
		if ((this.bitField0 & 0x10) != 0) {
			size += b_2.h(7, this.flags);
		}
		if (this.details != null) {
			size += b_2.l(8, this.details);
		}
		if ((this.bitField0 & 0x20) != 0) {
			size += b_2.h(9, this.level);
		}
		return size;
	}

	@Override
    public void j(b_2 output) throws b_2.a_2 {
		if ((this.bitField0 & 0x1) != 0) {
			output.L(1, this.sequence);
		}
		if (this.records != null && this.records.length > 0) {
			for (int i = 0; i < this.records.length; i++) {
				Record element = this.records[i];
				if (element != null) {
					output.N(2, element);
				}
			}
		}
		if (this.codes != null && this.codes.length > 0) {
			for (int i = 0; i < this.codes.length; i++) {
				output.J(3, this.codes[i]);
			}
		}
		if ((this.bitField0 & 0x2) != 0) {
			output.W(4, this.title);
		}
		if ((this.bitField0 & 0x4) != 0) {
			output.J(5, this.priority);
		}
		if ((this.bitField0 & 0x8) != 0) {
			output.J(6, this.version);
		}
		if ((this.bitField0 & 0x10) != 0) {
			output.J(7, this.flags);
		}
		if (this.details != null) {
			output.N(8, this.details);
		}
		if ((this.bitField0 & 0x20) != 0) {
			output.J(9, this.level);
		}
		super.j(output);
	}

	public DetailedRecord clearFields() {
		this.bitField0 = 0;
		this.sequence = 0L;
		this.records = Record.emptyArray();
		// Starts from a shared empty int array; parsing always builds a new array instead of
		// writing into it.
		this.codes = g_2.a;
		this.title = "";
		this.priority = 0;
		this.version = 0;
		this.flags = 0;
		this.details = null;
		this.level = 0;
		this.a = -1;
		return this;
	}

	public String getTitle() {
		return this.title;
	}

	public int getFlags() {
		return this.flags;
	}

	public int getLevel() {
		return this.level;
	}

	public int getPriority() {
		return this.priority;
	}

	public int getVersion() {
		return this.version;
	}

	public long getSequence() {
		return this.sequence;
	}

	@Override
    public DetailedRecord e(a_2 input) {
		while (true) {
			int tag = input.u();
			switch(tag) {
				case 0:
					return this;
				default: {
					if (!g_2.e(input, tag)) {
						return this;
					}
					break;
				}
				case 8: {
					this.sequence = input.l();
					this.bitField0 |= 0x1;
					break;
				}
				case 18: {
					// A run of consecutive field-2 Records is counted up front and appended to any
					// records already present.
					int attribute = g_2.a(input, 18);
					int originalLength = this.records == null ? 0 : this.records.length;
					Record[] unpackedArray = new Record[originalLength + attribute];
					if (originalLength != 0) {
						System.arraycopy(this.records, 0, unpackedArray, 0, originalLength);
					}
					while (originalLength < unpackedArray.length - 1) {
						unpackedArray[originalLength] = new Record();
						input.m(unpackedArray[originalLength]);
						tag = input.u();
						originalLength++;
					}
					unpackedArray[originalLength] = new Record();
					input.m(unpackedArray[originalLength]);
					this.records = unpackedArray;
					break;
				}
				case 24: {
					// Tag 24 is unpacked field 3: the consecutive run is counted and appended, and
					// the last value is read after the loop so the next tag stays with the outer
					// loop.
					int arrayLength = g_2.a(input, 24);
					int originalLength = this.codes == null ? 0 : this.codes.length;
					int[] unpackedArray = new int[originalLength + arrayLength];
					if (originalLength != 0) {
						System.arraycopy(this.codes, 0, unpackedArray, 0, originalLength);
					}
					while (originalLength < unpackedArray.length - 1) {
						unpackedArray[originalLength] = input.k();
						tag = input.u();
						originalLength++;
					}
					unpackedArray[originalLength] = input.k();
					this.codes = unpackedArray;
					break;
				}
				// Tag 26 is the same field 3 in packed form; both encodings append to codes, so a
				// mix of the two accumulates.
				case 26: {
					// packed form: count the values first, then rewind and read them
					int limit = input.g(input.r());
					int arrayLength = 0;
					int startPos = input.c();
					while (input.b() > 0) {
						input.k();
						arrayLength++;
					}
					input.y(startPos);
					startPos = this.codes == null ? 0 : this.codes.length;
					int[] unpackedArray = new int[startPos + arrayLength];
					if (startPos != 0) {
						System.arraycopy(this.codes, 0, unpackedArray, 0, startPos);
					}
					while (startPos < unpackedArray.length) {
						unpackedArray[startPos] = input.k();
						startPos++;
					}
					this.codes = unpackedArray;
					input.f(limit);
					break;
				}
				case 34: {
					this.title = input.t();
					this.bitField0 |= 0x2;
					break;
				}
				case 40: {
					this.priority = input.k();
					this.bitField0 |= 0x4;
					break;
				}
				case 48: {
					this.version = input.k();
					this.bitField0 |= 0x8;
					break;
				}
				case 56: {
					this.flags = input.k();
					this.bitField0 |= 0x10;
					break;
				}
				case 66: {
					if (this.details == null) {
						this.details = new Counters();
					}
					input.m(this.details);
					break;
				}
				// Tag 72 is field 9; only levels 0 to 14 are kept, and an out-of-range value
				// leaves level and bit 0x20 as they were.
				case 72: {
					int values = input.k();
					// values outside the known range are skipped
					switch(values) {
						case 0:
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
						case 12:
						case 13:
						case 14: {
							this.level = values;
							this.bitField0 |= 0x20;
						}
					}
					break;
				}
			}
		}
	}
}
