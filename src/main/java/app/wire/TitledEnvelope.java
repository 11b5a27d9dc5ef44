package app.wire;

import l7.a_2;
import l7.b_2;
import l7.e_2;
import l7.g_2;

/**
 * Same layout as the other envelopes: an optional nested Item in field 1 and an optional title
 * string in field 2.
 */
public final class TitledEnvelope extends e_2 {
	private int bitField0;
	private String title;

	public TitledEnvelope() {
		clearFields();
	}

	@Override
    protected int b() {
		int size = super.b();
		if (this.body != null) {
			size += b_2.l(1, this.body);
		}
		if ((this.bitField0 & 0x1) != 0) {
			size += b_2.p(2, this.title);
		}
		return size;
	}

	public Item body;

	@Override
    public void j(b_2 output) throws b_2.a_2 {
		if (this.body != null) {
			output.N(1, this.body);
		}
		if ((this.bitField0 & 0x1) != 0) {
			output.W(2, this.title);
		}
		super.j(output);
	}

	public TitledEnvelope clearFields() {
		this.bitField0 = 0;
		this.body = null;
		this.title = "";
		this.a = -1;
		return this;
	}

	@Override
    public TitledEnvelope e(a_2 input) {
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
				// A repeated field 1 merges into the existing body instead of replacing it.
				case 10: {
					if (this.body == null) {
						this.body = new Item();
					}
					input.m(this.body);
					break;
				}
				case 18: {
					this.title = input.t();
					this.bitField0 |= 0x1;
					break;
				}
			}
		}
	}

	public TitledEnvelope setTitle(String value) {
		// Throws on null; presence bit 0x1 is set only after a successful assignment.
		this.title = value.getClass().cast(value);
		this.bitField0 |= 0x1;
		return this;
	}
}
