package app.di;

public final class OrdersModule {

  /**
   * Module built once at class load from the definitions below; every caller of getModule shares
   * this instance.
   */
  private static final fc.a_2 module = lc.a_2.b(false, false, OrdersModuleDefinitions.INSTANCE, 3,
      null);

  public static final fc.a_2 getModule() {
    return module;
  }
}
