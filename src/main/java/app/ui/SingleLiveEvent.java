/*
 * Delivers each posted value at most once. postEvent wraps the value in an Event stored in a
 * ValueLiveData, and observeEvent unwraps it through getContentIfNotHandled. The handled flag
 * lives on the Event, so redelivery of the same Event, for example to a newly started observer,
 * yields nothing. With several observers, only the first to run receives the content.
 */
package app.ui;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SingleLiveEvent<T> {
    /**
     * Starts as null, so observers registered before any post receive nothing.
     */
    private final ValueLiveData<Event<T>> liveEvent = new ValueLiveData<>(null);

    public static final class Event<T> {
        private final T content;
        private boolean handled;

        public Event(T content) {
            this.content = content;
        }

        /**
         * The first call marks the event handled and returns the content; every later call returns
         * null.
         */
        public final T getContentIfNotHandled() {
            if (this.handled) {
                return null;
            }
            this.handled = true;
            return this.content;
        }
    }

    public final void observeEvent(LifecycleOwner lifecycleOwner, Function1<? super T, Unit> function1) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        Intrinsics.checkNotNullParameter(function1, "callback");
        liveEvent.observeValue(lifecycleOwner, event -> {
            if (event != null) {
                T content = event.getContentIfNotHandled();
                // Null content is skipped, so postEvent(null) reaches no callback.
                if (content != null) {
                    function1.invoke(content);
                }
            }
            return Unit.INSTANCE;
        });
    }

    public final void observe(LifecycleOwner lifecycleOwner, Function1<? super T, Unit> function1) {
        observeEvent(lifecycleOwner, function1);
    }

    /**
     * Adapter for callbacks that ignore the value; it delegates to the value-taking overload.
     */
    public final void observeEvent(LifecycleOwner lifecycleOwner, Function0<Unit> function0) {
        observeEvent(lifecycleOwner, it -> function0.invoke());
    }

    public final void postEvent(T data) {
        // Uses setValue, so like LiveData.setValue it must be called on the main thread.
        liveEvent.setValue(new Event<>(data));
    }
}
