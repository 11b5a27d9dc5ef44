package app.wire;

import l7.a_2;
import l7.b_2;
import l7.e_2;
import l7.g_2;

/**
 * An optional nested Item named meta in field 1 and an optional label string in field 2, tracked
 * by bit 0x1.
 */
public final class LabeledEnvelope extends e_2 {
	private int bitField0;
	private String label;

	public LabeledEnvelope() {
		clearFields();
	}

	@Override
    protected int b() {
		int size = super.b();
		if (this.meta != null) {
			size += b_2.l(1, this.meta);
		}
		if ((this.bitField0 & 0x1) != 0) {
			size += b_2.p(2, this.label);
		}
		return size;
	}

	public Item meta;

	@Override
    public void j(b_2 output) throws b_2.a_2 {
		if (this.meta != null) {
			output.N(1, this.meta);
		}
		if ((this.bitField0 & 0x1) != 0) {
			output.W(2, this.label);
		}
		super.j(output);
	}

	public LabeledEnvelope clearFields() {
		this.bitField0 = 0;
		this.meta = null;
		this.label = "";
		this.a = -1;
		return this;
	}

	@Override
    public LabeledEnvelope e(a_2 input) {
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
				// A repeated field 1 merges into the existing meta Item.
				case 10: {
					if (this.meta == null) {
						this.meta = new Item();
					}
					input.m(this.meta);
					break;
				}
				case 18: {
					this.label = input.t();
					this.bitField0 |= 0x1;
					break;
				}
			}
		}
	}

	public LabeledEnvelope setLabel(String value) {
		// Throws on null; otherwise stores the label and marks it present.
		this.label = value.getClass().cast(value);
		this.bitField0 |= 0x1;
		return this;
	}
}
