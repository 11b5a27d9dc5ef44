package app.wire;

import l7.a_2;
import l7.b_2;
import l7.e_2;
import l7.g_2;

/**
 * Single optional string in field 1, with presence tracked by bit 0x1.
 */
public final class Label extends e_2 {
	private int bitField0;
	private String value;

	public Label() {
		clearFields();
	}

	public static Label parseFrom(byte[] data) {
		return e_2.f(new Label(), data);
	}

	@Override
    protected int b() {
		int size = super.b();
		if ((this.bitField0 & 0x1) != 0) {
			size += b_2.p(1, this.value);
		}
		return size;
	}

	@Override
    public void j(b_2 output) throws b_2.a_2 {
		if ((this.bitField0 & 0x1) != 0) {
			output.W(1, this.value);
		}
		super.j(output);
	}

	public Label clearFields() {
		this.bitField0 = 0;
		// The default is empty, but it is only written once bit 0x1 is set.
		this.value = "";
		this.a = -1;
		return this;
	}

	public String getValue() {
		return this.value;
	}

	@Override
    public Label e(a_2 input) {
		while (true) {
			int tag = input.u();
			switch(tag) {
				case 0:
					return this;
				case 10: {
					this.value = input.t();
					this.bitField0 |= 0x1;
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
