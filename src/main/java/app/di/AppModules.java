package app.di;

import ha.n_2;

import java.util.List;

public final class AppModules {

  /**
   * Order here is the order modules are handed to the container at startup.
   */
  private static final List<fc.a_2> modules = n_2
      .h(new fc.a_2[]{AuthModule.getModule(), OrdersModule.getModule()});

  public static final List<fc.a_2> getModules() {
    return modules;
  }
}
