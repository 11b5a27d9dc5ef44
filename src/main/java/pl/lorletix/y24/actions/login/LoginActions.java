/*
 * Builds the list of available login providers by reflection over a fixed list of class names.
 * Each name is looked up at runtime. A class that is found is built through its public constructor
 * that takes a Context. Names whose lookup returns null are skipped. Any reflection failure is
 * rethrown unchanged, so callers get either the full list or an exception, never a partial list.
 */
package pl.lorletix.y24.actions.login;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import app.reflect.ClassLookupKt;

public final class LoginActions {
    public static final LoginActions INSTANCE = new LoginActions();
    /**
     * The order here is the order of the returned list.
     */
    private static final List<String> providerClassNames = kotlin.collections.CollectionsKt.listOf(new String[]{
            "pl.lorletix.y24.mobi.android.ui.activities.chooselogin.FacebookLogin",
            "pl.lorletix.y24.huawei.HuaweiLogin",
            "pl.lorletix.y24.google.GoogleLogin"
    });

    private LoginActions() {
    }

    public static List<AbstractLoginProvider> getProviders(Context context) {
        return INSTANCE.createLoginProviders(context);
    }

    public final List<AbstractLoginProvider> createLoginProviders(Context context) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            ArrayList<AbstractLoginProvider> list = new ArrayList<>();
            for (String className : providerClassNames) {
                // A null result counts as the class not being present, and that name is skipped.
                Class<?> classForName = ClassLookupKt.classForName(className);
                Constructor<?> constructor;
                AbstractLoginProvider abstractLoginProvider;
                // getConstructor throws instead of returning null, so a found class without a
                // public Context constructor fails the whole call; the cast below fails the same
                // way for a class that is not an AbstractLoginProvider.
                if (classForName != null && (constructor = classForName.getConstructor(Context.class)) != null) {
                    abstractLoginProvider = (AbstractLoginProvider) constructor.newInstance(context);
                } else {
                    abstractLoginProvider = null;
                }
                if (abstractLoginProvider != null) {
                    list.add(abstractLoginProvider);
                }
            }
            return list;
        } catch (Throwable thrown) {
            // Any exception is rethrown as it is, checked reflection exceptions included, and the
            // list built so far is dropped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable pass as unchecked, and the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
