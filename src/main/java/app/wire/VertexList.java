package app.wire;

import l7.a_2;
import l7.b_2;
import l7.e_2;
import l7.g_2;

/**
 * Repeated RangeMessage in field 1; null slots in the array are skipped when sizing and writing.
 */
public final class VertexList extends e_2 {
	public RangeMessage[] items;

	public VertexList() {
		clearFields();
	}

	public static VertexList parseFrom(byte[] data) {
		return e_2.f(new VertexList(), data);
	}

	@Override
    protected int b() {
		int size = super.b();
		if (this.items != null && this.items.length > 0) {
			for (int i = 0; i < this.items.length; i++) {
				RangeMessage element = this.items[i];
				if (element != null) {
					size += b_2.l(1, element);
				}
			}
		}
		return size;
	}

	@Override
    public void j(b_2 output) throws b_2.a_2 {
		if (this.items != null && this.items.length > 0) {
			for (int i = 0; i < this.items.length; i++) {
				RangeMessage element = this.items[i];
				if (element != null) {
					output.N(1, element);
				}
			}
		}
		super.j(output);
	}

	public VertexList clearFields() {
		// Starts from a shared empty array, not null, so the parse loop appends to it.
		this.items = RangeMessage.getEmptyArray();
		this.a = -1;
		return this;
	}

	@Override
    public VertexList e(a_2 input) {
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
				case 10: {
					// Counts how many field-1 entries follow back to back, so the array grows
					// once; parsed entries are appended after any already present.
					int attribute = g_2.a(input, 10);
					int originalLength = this.items == null ? 0 : this.items.length;
					RangeMessage[] unpackedArray = new RangeMessage[originalLength + attribute];
					if (originalLength != 0) {
						System.arraycopy(this.items, 0, unpackedArray, 0, originalLength);
					}
					// Each loop pass reads one element and then the next tag; the last element is
					// read after the loop so the outer loop reads the tag that ends the run.
					while (originalLength < unpackedArray.length - 1) {
						unpackedArray[originalLength] = new RangeMessage();
						input.m(unpackedArray[originalLength]);
						tag = input.u();
						originalLength++;
					}
					unpackedArray[originalLength] = new RangeMessage();
					input.m(unpackedArray[originalLength]);
					this.items = unpackedArray;
					break;
				}
			}
		}
	}
}
