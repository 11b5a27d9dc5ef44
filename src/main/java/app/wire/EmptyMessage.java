package app.wire;

/**
 * Message with no fields of its own.
 */
public final class EmptyMessage extends l7.e_2 {
  public static EmptyMessage parseFrom(byte[] data) {
    return l7.e_2.f(new EmptyMessage(), data);
  }

  public EmptyMessage() {
    clear();
  }

  public EmptyMessage clear() {
    this.a = -1;
    return this;
  }

  @Override
  public EmptyMessage e(l7.a_2 input_) {
    int tag;
    // Every tag is unknown here, so all input is skipped until it ends.
    while ((tag = input_.u()) != 0) {
      {
        if (l7.g_2.e(input_, tag)) continue;
        return this;
      }
    }
    return this;
  }

}
