package app.wire;

import l7.a_2;
import l7.b_2;
import l7.e_2;
import l7.g_2;

/**
 * Enum kind in field 1 (bit 0x1), name in field 2 (0x2) and tag in field 3 (0x4).
 */
public final class KindedName extends e_2 {
	private int bitField0;
	private int kind;
	private String name;
	private String tag;

	public KindedName() {
		clearFields();
	}

	public static KindedName parseFrom(byte[] data) {
		return e_2.f(new KindedName(), data);
	}

	@Override
    protected int b() {
		int size = super.b();
		if ((this.bitField0 & 0x1) != 0) {
			size += b_2.h(1, this.kind);
		}
		if ((this.bitField0 & 0x2) != 0) {
			size += b_2.p(2, this.name);
		}
		if ((this.bitField0 & 0x4) != 0) {
			size += b_2.p(3, this.tag);
		}
		return size;
	}

	@Override
    public void j(b_2 output) throws b_2.a_2 {
		if ((this.bitField0 & 0x1) != 0) {
			output.J(1, this.kind);
		}
		if ((this.bitField0 & 0x2) != 0) {
			output.W(2, this.name);
		}
		if ((this.bitField0 & 0x4) != 0) {
			output.W(3, this.tag);
		}
		super.j(output);
	}

	public KindedName clearFields() {
		this.bitField0 = 0;
		this.kind = 0;
		this.name = "";
		this.tag = "";
		this.a = -1;
		return this;
	}

	public String getName() {
		return this.name;
	}

	public String getTag() {
		return this.tag;
	}

	public int getKind() {
		return this.kind;
	}

	@Override
    public KindedName e(a_2 input) {
		while (true) {
			// This local tag is the wire tag, not the tag field, which is only set from case 26.
			int tag = input.u();
			switch(tag) {
				case 0:
					return this;
				// Tag 8 is field 1 as a varint. An out-of-range value such as 7 leaves both kind
				// and its bit unchanged, so an earlier valid value survives.
				case 8: {
					int values = input.k();
					// values outside the known range are skipped
					switch(values) {
						case 0:
						case 1:
						case 2:
						case 3: {
							this.kind = values;
							this.bitField0 |= 0x1;
						}
					}
					break;
				}
				case 18: {
					this.name = input.t();
					this.bitField0 |= 0x2;
					break;
				}
				case 26: {
					this.tag = input.t();
					this.bitField0 |= 0x4;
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
