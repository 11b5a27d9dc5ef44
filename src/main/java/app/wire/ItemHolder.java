package app.wire;

import l7.a_2;
import l7.b_2;
import l7.e_2;
import l7.g_2;

/**
 * Wraps a single optional Item in field 1; its presence is the item being non-null.
 */
public final class ItemHolder extends e_2 {
	public Item item;

	public ItemHolder() {
		clearFields();
	}

	@Override
    protected int b() {
		int size = super.b();
		if (this.item != null) {
			size += b_2.l(1, this.item);
		}
		return size;
	}

	@Override
    public void j(b_2 output) throws b_2.a_2 {
		if (this.item != null) {
			output.N(1, this.item);
		}
		super.j(output);
	}

	public ItemHolder clearFields() {
		this.item = null;
		this.a = -1;
		return this;
	}

	@Override
    public ItemHolder e(a_2 input) {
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
				// A repeated field 1 merges into the same Item rather than allocating a new one.
				case 10: {
					if (this.item == null) {
						this.item = new Item();
					}
					input.m(this.item);
					break;
				}
			}
		}
	}
}
