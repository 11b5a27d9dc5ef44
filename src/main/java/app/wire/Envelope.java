package app.wire;

import l7.a_2;
import l7.b_2;
import l7.e_2;
import l7.g_2;

/**
 * Message with an optional nested Item in field 1 and an optional string in field 2; the text's
 * presence is tracked by bit 0x1, the body's by non-null.
 */
public final class Envelope extends e_2 {
	private int bitField0;
	private String text;

	public Envelope() {
		clearFields();
	}

	@Override
    protected int b() {
		int size = super.b();
		if (body != null) {
			size += b_2.l(1, body);
		}
		if ((this.bitField0 & 0x1) != 0) {
			size += b_2.p(2, this.text);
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
			output.W(2, this.text);
		}
		super.j(output);
	}

	public Envelope clearFields() {
		this.bitField0 = 0;
		this.body = null;
		// Unset text reads as empty but is not written, since bit 0x1 is clear.
		this.text = "";
		this.a = -1;
		return this;
	}

	@Override
    public Envelope e(a_2 input) {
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
				// Tag 10 is field 1, length-delimited; repeated occurrences merge into the same
				// Item rather than replacing it.
				case 10: {
					if (this.body == null) {
						this.body = new Item();
					}
					input.m(this.body);
					break;
				}
				case 18: {
					this.text = input.t();
					this.bitField0 |= 0x1;
					break;
				}
			}
		}
	}

	public Envelope setText(String value) {
		// Throws on null, so a null text can never be stored.
		this.text = value.getClass().cast(value);
		this.bitField0 |= 0x1;
		return this;
	}
}
