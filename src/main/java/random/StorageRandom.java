/*
 * RandomImpl whose java.util.Random is fetched from an ImplStorage on each call, checked non-null
 * and cast to Random.
 */
package random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class StorageRandom extends RandomImpl {
    private final ImplStorage implStorage = new ImplStorage();

    @Override
    public Random getRandom() {
        Object object = this.implStorage.get();
        Intrinsics.checkNotNullExpressionValue(object, "implStorage.get()");
        return (Random) object;
    }
}
