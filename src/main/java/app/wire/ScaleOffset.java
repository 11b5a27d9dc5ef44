package app.wire;

import l7.a_2;
import l7.b_2;
import l7.e_2;
import l7.g_2;

/**
 * Two optional floats: scale in field 1 (bit 0x1) and offset in field 2 (bit 0x2). An explicitly
 * set zero is still written, because presence comes from the bits, not the value.
 */
public final class ScaleOffset extends e_2 {
	private int bitField0;
	private float offset;
	private float scale;

	public ScaleOffset() {
		clearFields();
	}

	@Override
    protected int b() {
		int size = super.b();
		if ((this.bitField0 & 0x1) != 0) {
			size += b_2.f(1, this.scale);
		}
		if ((this.bitField0 & 0x2) != 0) {
			size += b_2.f(2, this.offset);
		}
		return size;
	}

	@Override
    public void j(b_2 output) throws b_2.a_2 {
		if ((this.bitField0 & 0x1) != 0) {
			output.H(1, this.scale);
		}
		if ((this.bitField0 & 0x2) != 0) {
			output.H(2, this.offset);
		}
		super.j(output);
	}

	public ScaleOffset clearFields() {
		this.bitField0 = 0;
		this.scale = 0;
		this.offset = 0;
		this.a = -1;
		return this;
	}

	public float getOffset() {
		return this.offset;
	}

	public float getScale() {
		return this.scale;
	}

	@Override
    public ScaleOffset e(a_2 input) {
		while (true) {
			int tag = input.u();
			switch(tag) {
				case 0:
					return this;
				// Tag 13 is field 1 with wire type 5 (32-bit fixed); tag 21 is field 2 the same
				// way.
				case 13: {
					this.scale = input.j();
					this.bitField0 |= 0x1;
					break;
				}
				case 21: {
					this.offset = input.j();
					this.bitField0 |= 0x2;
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

	public ScaleOffset setScale(float value) {
		this.scale = value;
		this.bitField0 |= 0x1;
		return this;
	}

	public ScaleOffset setOffset(float value) {
		this.offset = value;
		this.bitField0 |= 0x2;
		return this;
	}
}
