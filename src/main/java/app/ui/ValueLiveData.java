/*
 * MutableLiveData that is given a value at construction, so observers receive that value as soon
 * as they become active. observeValue adapts a Kotlin Function1 into a lifecycle-bound observer.
 * Because the constructor calls setValue, it must run on the main thread.
 */
package app.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@org.jspecify.annotations.NullMarked
public final class ValueLiveData<T extends @org.jspecify.annotations.Nullable Object> extends MutableLiveData<T> {
    private final T initialValue;

    public ValueLiveData(T initialValue) {
        this.initialValue = initialValue;
        setValue(initialValue);
    }

    private static final void dispatchValue$lambda$0(Function1 function1, Object object) {
        Intrinsics.checkNotNullParameter(function1, "$observer");
        function1.invoke(object);
    }

    @Override
    public T getValue() {
        return super.getValue();
    }

    public final void observeValue(LifecycleOwner owner, Function1<? super T, Unit> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        // The observer is tied to owner's lifecycle, so it is called only while the owner is
        // active and is removed when the owner is destroyed.
        observe(owner, value -> dispatchValue$lambda$0(observer, value));
    }
}
