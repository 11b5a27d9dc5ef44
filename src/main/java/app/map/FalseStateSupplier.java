/*
 * Supplies a new ValueLiveData that starts at false on each call. BaseMapFragment passes the
 * single INSTANCE to LazyKt.lazy for loadingState, so each fragment gets one holder.
 */
package app.map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.ui.ValueLiveData;

final class FalseStateSupplier extends Lambda<ValueLiveData<Boolean>> implements Function0<ValueLiveData<Boolean>> {
   public static final FalseStateSupplier INSTANCE = new FalseStateSupplier();

   FalseStateSupplier() {
      super(0);
   }

   @Override
   public final ValueLiveData<Boolean> invoke() {
      return new ValueLiveData<>(Boolean.FALSE);
   }
}
