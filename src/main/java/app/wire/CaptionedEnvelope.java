package app.wire;

import l7.a_2;
import l7.b_2;
import l7.e_2;
import l7.g_2;

/**
 * An optional nested Item in field 1 and an optional caption string in field 2, tracked by bit
 * 0x1.
 */
public final class CaptionedEnvelope extends e_2 {
	private int bitField0;
	private String caption;

	public CaptionedEnvelope() {
		clearFields();
	}

	@Override
    protected int b() {
		int size = super.b();
		if (this.body != null) {
			size += b_2.l(1, this.body);
		}
		if ((this.bitField0 & 0x1) != 0) {
			size += b_2.p(2, this.caption);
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
			output.W(2, this.caption);
		}
		super.j(output);
	}

	public CaptionedEnvelope clearFields() {
		this.bitField0 = 0;
		this.body = null;
		this.caption = "";
		this.a = -1;
		return this;
	}

	@Override
    public CaptionedEnvelope e(a_2 input) {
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
				// Tag 10 merges into an existing body; tag 18 replaces the caption outright.
				case 10: {
					if (this.body == null) {
						this.body = new Item();
					}
					input.m(this.body);
					break;
				}
				case 18: {
					this.caption = input.t();
					this.bitField0 |= 0x1;
					break;
				}
			}
		}
	}

	public CaptionedEnvelope setCaption(String value) {
		// Throws on null before any state changes, so the bit is never set for a null caption.
		this.caption = value.getClass().cast(value);
		this.bitField0 |= 0x1;
		return this;
	}
}
