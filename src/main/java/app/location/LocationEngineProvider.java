/*
 * Picks one location engine implementation by class name, once per process. The static block fixes
 * an ordered list of three class names and a lazy holder. The first getLocationEngine call runs
 * EngineFactory, which asks ClassLookupKt.firstLoadableClass for a class from that list and builds
 * it with its no-argument constructor; later calls reuse that instance.
 */
package app.location;

import app.reflect.ClassLookupKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocationEngineProvider {
   public static final LocationEngineProvider instance =  new LocationEngineProvider();
    private static final List<String> engineClassNames;
    private static final Lazy engineLazy$delegate;

    static {
        // The order of the list decides which implementation wins when more than one class can be
        // loaded.
        engineClassNames =  CollectionsKt.listOf("pl.lorletix.y24.google.GoogleLocationEngine", "pl.lorletix.y24.huawei.HuaweiLocationEngine", "pl.lorletix.y24.mobi.android.services.location.Y24LocationEngine");
        // Kotlin's default lazy is synchronized, so concurrent first calls share one engine.
        engineLazy$delegate = LazyKt.lazy(EngineFactory.INSTANCE);
    }

    private LocationEngineProvider() {

    }

    public static final List getEngineClassNames() {
        return engineClassNames;
    }

    private final LocationEngine getCachedEngine() {
        return (LocationEngine) engineLazy$delegate.getValue();
    }

    public final LocationEngine getLocationEngine() {
        return getCachedEngine();
    }

    static final class EngineFactory extends Lambda<LocationEngine> implements Function0<LocationEngine> {
        public static final EngineFactory INSTANCE = new EngineFactory();

        EngineFactory() {
            super(0);
        }

        @Override
        public final LocationEngine invoke() {
            Object newInstance;
            List list = getEngineClassNames();
            try {
                // The new instance must implement this package's LocationEngine, or the cast
                // throws. Any reflection failure reaches the catch below.
                newInstance = ClassLookupKt.firstLoadableClass(list).newInstance();
                return (LocationEngine) newInstance;
            } catch (Throwable th) {
                // The caught throwable passes through unchanged, checked or not, so the caller of
                // getLocationEngine sees the original cause.
                throw rethrow(th);
            }
        }

        // Rethrows any throwable unchecked, as Kotlin does not declare checked exceptions.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to a type variable is unchecked, so the original throwable is thrown as is.
            // The declared return type only lets callers write throw, and the method never
            // returns.
            throw (T) thrown;
        }
    }
}
