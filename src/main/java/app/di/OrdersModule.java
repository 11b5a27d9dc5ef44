/*
 * Holds one Koin module, built once at class load by running the OrdersModuleDefinitions body on a
 * new Module.
 */
package app.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class OrdersModule {

  private static final Module module = ModuleDSLKt.module(false, false,
      OrdersModuleDefinitions.INSTANCE);

  public static final Module getModule() {
    return module;
  }
}
