package app.wire;

import l7.a_2;
import l7.b_2;
import l7.e_2;
import l7.g_2;

/**
 * Repeated Record in field 1; null array slots are skipped when sizing and writing.
 */
public final class RecordList extends e_2 {
	public Record[] entries;

	public RecordList() {
		clearFields();
	}

	public static RecordList parseFrom(byte[] data) {
		return e_2.f(new RecordList(), data);
	}

	@Override
    protected int b() {
		int size = super.b();
		if (this.entries != null && this.entries.length > 0) {
			for (int i = 0; i < this.entries.length; i++) {
				Record element = this.entries[i];
				if (element != null) {
					size += b_2.l(1, element);
				}
			}
		}
		return size;
	}

	@Override
    public void j(b_2 output) throws b_2.a_2 {
		if (this.entries != null && this.entries.length > 0) {
			for (int i = 0; i < this.entries.length; i++) {
				Record element = this.entries[i];
				if (element != null) {
					output.N(1, element);
				}
			}
		}
		super.j(output);
	}

	public RecordList clearFields() {
		this.entries = Record.emptyArray();
		this.a = -1;
		return this;
	}

	@Override
    public RecordList e(a_2 input) {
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
					// Counts the consecutive field-1 entries ahead so the array is resized once,
					// and new Records are appended after the existing ones.
					int attribute = g_2.a(input, 10);
					int originalLength = this.entries == null ? 0 : this.entries.length;
					Record[] unpackedArray = new Record[originalLength + attribute];
					if (originalLength != 0) {
						System.arraycopy(this.entries, 0, unpackedArray, 0, originalLength);
					}
					// Reads each element and then its following tag; the final element is read
					// outside the loop so the next tag is left for the outer loop.
					while (originalLength < unpackedArray.length - 1) {
						unpackedArray[originalLength] = new Record();
						input.m(unpackedArray[originalLength]);
						tag = input.u();
						originalLength++;
					}
					unpackedArray[originalLength] = new Record();
					input.m(unpackedArray[originalLength]);
					this.entries = unpackedArray;
					break;
				}
			}
		}
	}
}
