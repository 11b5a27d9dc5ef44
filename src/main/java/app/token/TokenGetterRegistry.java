/*
 * Chooses one token getter at runtime. The first loadable class from a fixed name list is
 * instantiated by reflection. The lazy value caches the result for every caller of getTokenGetter,
 * including a null result when no listed class can be loaded.
 */
package app.token;

import java.util.List;

import app.reflect.ClassLookupKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class TokenGetterRegistry {
    public static final TokenGetterRegistry instance = new TokenGetterRegistry();
    /**
     * Order matters: when both classes are present, the first one loadable wins.
     */
    private static final List<String> tokenGetterClassNames = CollectionsKt.listOf(new String[]{"pl.lorletix.y24.google.FcmTokenGetter", "pl.lorletix.y24.huawei.HcmTokenGetter"});
    // instantiates the first token getter implementation that is present in the build
    private static final Lazy<TokenFetcher> tokenGetter = LazyKt.lazy(() -> {
        try {
            Class<?> getterClass = ClassLookupKt.firstLoadableClass(getTokenGetterClassNames());
            // newInstance needs an accessible no-argument constructor. Its exceptions, and a
            // ClassCastException if the class does not implement TokenFetcher, escape through
            // rethrow.
            return getterClass != null ? (TokenFetcher) getterClass.newInstance() : null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    });

    private TokenGetterRegistry() {
    }

    public static final List<String> getTokenGetterClassNames() {
        return tokenGetterClassNames;
    }

    private final TokenFetcher resolveTokenGetter() {
        // The first call runs the lookup and later calls reuse the cached value. If the
        // initializer throws, Kotlin's lazy stays uninitialized and retries on the next call.
        return (TokenFetcher) tokenGetter.getValue();
    }

    public final TokenFetcher getTokenGetter() {
        return resolveTokenGetter();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
