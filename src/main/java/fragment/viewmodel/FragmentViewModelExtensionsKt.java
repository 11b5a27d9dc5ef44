/*
 * Resolves a Koin-provided ViewModel for a fragment from the view model store of an owner that the
 * caller picks, rather than from the fragment's own store.
 */
package fragment.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;

public final class FragmentViewModelExtensionsKt {
    public static final <T extends ViewModel> T getSharedViewModel(Fragment fragment, KClass<T> clazz, Qualifier qualifier,
            Function0<? extends ViewModelStoreOwner> from, Function0<ParametersHolder> parameters) {
        Intrinsics.checkNotNullParameter(fragment, "$this$getSharedViewModel");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(from, "from");
        // from is invoked on every call, so the owner is looked up again each time. The fragment
        // only supplies the Koin scope, and no key and empty creation extras are passed.
        return GetViewModelKt.resolveViewModel(clazz, from.invoke().getViewModelStore(), null,
                CreationExtras.Empty.INSTANCE, qualifier, AndroidKoinScopeExtKt.getKoinScope(fragment), parameters);
    }
}
