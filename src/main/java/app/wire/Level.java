package app.wire;

/**
 * Message with an optional level field restricted to the values 0 to 15.
 */
public final class Level extends l7.e_2 {
  /**
   * Parses a whole byte array into a fresh instance; no instance is reused across calls.
   */
  public static Level parseFrom(byte[] data) {
    return l7.e_2.f(new Level(), data);
  }

  private int presence;

  private int level_; // 0..15
  public int getLevel() {
    return level_;
  }

  public Level() {
    clear();
  }

  @Override
  protected int b() {
    int size = super.b();

    // Only a level that was parsed with a value in range counts toward the size and is written.
    if ((this.presence & 0x1) != 0) {
      size += l7.b_2.h(1, this.level_);
    }
    return size;
  }

  @Override
  public void j(l7.b_2 output_) throws l7.b_2.a_2 {

    if ((this.presence & 0x1) != 0) {
      output_.J(1, this.level_);
    }
    super.j(output_);
  }

  public Level clear() {
    this.presence = 0x0;
    this.level_ = 0;
    this.a = -1;
    return this;
  }

  @Override
  public Level e(l7.a_2 input_) {
    int tag;
    while ((tag = input_.u()) != 0) {
      if (tag == 8) {
        int value = input_.k();

        // Values outside 0 to 15 are dropped without error, so the field keeps its earlier value
        // and presence is not set.
        switch (value) {
          case 0: case 1:     case 2:     case 3:     case 4:     case 5:     case 6:     case 7:     case 8:     case 9:     case 10:     case 11:     case 12:     case 13:     case 14:     case 15:     
            this.level_ = value;
            this.presence |= 0x1;
            break;
        }
      }
      else {
        // Unknown tags are skipped; a false result means the input ended, so parsing stops with
        // what was read.
        if (l7.g_2.e(input_, tag)) continue;
        return this;
      }
    }
    return this;
  }

}
