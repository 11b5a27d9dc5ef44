/*
 * Base fragment that logs each lifecycle event through a logger named after the subclass's screen,
 * and empties a view cache when the fragment's view is destroyed. onCreate registers the observer,
 * and the observer writes event names through getLogger, which builds the Logger the first time it
 * is called.
 */
package pl.lorletix.y24.mobi.android.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import app.ui.Logger;

/**
 * Base fragment
 * <p>
 * Logs lifecycle events and clears the cached views after onDestroyView().
 */

public abstract class AbstractFragment extends Fragment {

    /**
     * Keyed by view id and emptied in onDestroyView, so no views from a destroyed hierarchy stay
     * referenced when the fragment later builds a new view.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Built on the first getLogger call, so getScreenName must already return its value by the
     * time the first lifecycle event is logged.
     */
    private final Lazy/*<Logger>*/ logger = LazyKt.lazy(new Function0<Logger>() {
        @Override
        public Logger invoke() {
            return new Logger(getScreenName());
        }
    });

    private final LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        public final void onEvent(LifecycleOwner owner, Lifecycle.Event event) {
            getLogger().info(event.name());
        }
    };

    public abstract String getScreenName();

    protected final Logger getLogger() {
        return (Logger) logger.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(lifecycleObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    /**
     * Clear views cache
     */
    public void clearViews() {
        viewCache.clear();
    }
}
