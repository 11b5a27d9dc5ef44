package fragment.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.o0_2;

import ra.j_2;

public final class FragmentViewModelExtensionsKt {
    public static final <T extends j0_2> T getSharedViewModel(Fragment fragment, xa.b_2<T> clazz, hc.a_2 qualifier,
            qa.a_2<? extends o0_2> from, qa.a_2<gc.a_2> parameters) {
        // qualifier and parameters are not null-checked and may be passed as null.
        j_2.g(fragment, "$this$getSharedViewModel");
        j_2.g(clazz, "clazz");
        j_2.g(from, "from");
        return wb.b_2.c(ub.a_2.a(fragment),
                new wb.a_2<>(clazz, fragment, qualifier, from, parameters));
    }
}
