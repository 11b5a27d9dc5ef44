/*
 * Gathers the auth and orders Koin modules into one list, built once when the class loads and
 * returned as the same list on every getModules call.
 */
package app.di;

import kotlin.collections.CollectionsKt;
import org.koin.core.module.Module;

import java.util.List;

public final class AppModules {

  private static final List<Module> modules = CollectionsKt
      .listOf(new Module[]{AuthModule.getModule(), OrdersModule.getModule()});

  public static final List<Module> getModules() {
    return modules;
  }
}
