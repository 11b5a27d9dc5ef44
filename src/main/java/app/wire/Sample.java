package app.wire;

import l7.a_2;
import l7.b_2;
import l7.e_2;
import l7.g_2;

/**
 * Fields: name 1 (bit 0x1), mode enum 2 (0x2), nested ScaleOffset point 3 (non-null means
 * present), count 4 (0x4) and timestamp 5 (0x8, a 64-bit varint).
 */
public final class Sample extends e_2 {
	private int bitField0;
	private int count;
	private String name;
	public ScaleOffset point;
	private long timestamp;
	private int mode;

	public Sample() {
		clearFields();
	}

	public static Sample parseFrom(byte[] data) {
		return e_2.f(new Sample(), data);
	}

	@Override
    protected int b() {
		int size = super.b();
		if ((this.bitField0 & 0x1) != 0) {
			size += b_2.p(1, this.name);
		}
		if ((this.bitField0 & 0x2) != 0) {
			size += b_2.h(2, this.mode);
		}
		// The point carries no bit; assigning null removes it from the output.
		if (this.point != null) {
			size += b_2.l(3, this.point);
		}
		if ((this.bitField0 & 0x4) != 0) {
			size += b_2.h(4, this.count);
		}
		if ((this.bitField0 & 0x8) != 0) {
			size += b_2.j(5, this.timestamp);
		}
		return size;
	}

	@Override
    public void j(b_2 output) throws b_2.a_2 {
		if ((this.bitField0 & 0x1) != 0) {
			output.W(1, this.name);
		}
		if ((this.bitField0 & 0x2) != 0) {
			output.J(2, this.mode);
		}
		if (this.point != null) {
			output.N(3, this.point);
		}
		if ((this.bitField0 & 0x4) != 0) {
			output.J(4, this.count);
		}
		if ((this.bitField0 & 0x8) != 0) {
			output.L(5, this.timestamp);
		}
		super.j(output);
	}

	public Sample clearFields() {
		this.bitField0 = 0;
		this.name = "";
		this.mode = 0;
		this.point = null;
		this.count = 0;
		this.timestamp = 0L;
		this.a = -1;
		return this;
	}

	public int getCount() {
		return this.count;
	}

	public int getMode() {
		return this.mode;
	}

	public String getName() {
		return this.name;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	@Override
    public Sample e(a_2 input) {
		while (true) {
			int tag = input.u();
			switch(tag) {
				case 0:
					return this;
				case 10: {
					this.name = input.t();
					this.bitField0 |= 0x1;
					break;
				}
				// Tag 16 is field 2 as a varint; only values 0 to 3 are accepted, and anything
				// else leaves mode and bit 0x2 unchanged.
				case 16: {
					int values = input.k();
					// values outside the known range are skipped
					switch(values) {
						case 0:
						case 1:
						case 2:
						case 3: {
							this.mode = values;
							this.bitField0 |= 0x2;
						}
					}
					break;
				}
				// Tag 26 is field 3; repeats merge into the same ScaleOffset.
				case 26: {
					if (this.point == null) {
						this.point = new ScaleOffset();
					}
					input.m(this.point);
					break;
				}
				case 32: {
					this.count = input.k();
					this.bitField0 |= 0x4;
					break;
				}
				// Tag 40 is field 5, read as a 64-bit varint, so large timestamps are not
				// truncated.
				case 40: {
					this.timestamp = input.l();
					this.bitField0 |= 0x8;
					break;
				}
				default: {
					if (!g_2.e(input, tag)) {
						return this;
					}
					break;
				}
			}
		}
	}
}
