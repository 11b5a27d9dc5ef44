/*
 * Static helpers in Kotlin extension style, where the first parameter acts as the receiver. Three
 * of them return lazy values that read a fragment argument or intent extra by key on first access.
 * The rest are one-shot UI and context calls. observeField ties a list callback to a lifecycle
 * owner, so updates are delivered only between start and stop.
 */
package pl.lorletix.y24.mobi.android.util;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableList;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import java.util.Arrays;

import pl.lorletix.y24.mobi.android.App;
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity;

import permissions.dispatcher.PermissionUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

public final class KotlinExtensionsKt {
    /**
     * The bundle is read on the first call to getValue(), not here. The first result is cached,
     * including null when there are no arguments or no such key, so later argument changes are not
     * seen.
     */
    public static final <T> Lazy<T> fragmentArgument(final Fragment $this$fragmentArgument, final String key) {
        Intrinsics.checkNotNullParameter($this$fragmentArgument, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        final class ArgumentLambda extends Lambda<T> implements Function0<T> {
            ArgumentLambda() {
                super(0);
            }

            @Override
            public final T invoke() {
                BaseBundle arguments = $this$fragmentArgument.getArguments();
                if (arguments != null) {
                    // The cast is unchecked. A value of the wrong type fails with
                    // ClassCastException where the caller uses it, not here.
                    return (T) arguments.get(key);
                }
                return null;
            }
        }
        return LazyKt.lazy(new ArgumentLambda());
    }

    /**
     * Works like fragmentArgument but reads the activity's intent extras. A missing intent,
     * missing extras or missing key all give a cached null.
     */
    public static final <T> Lazy<T> intentExtra(final AbstractActivity $this$intentExtra, final String key) {
        Intrinsics.checkNotNullParameter($this$intentExtra, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        final class ExtraLambda extends Lambda<T> implements Function0<T> {
            ExtraLambda() {
                super(0);
            }

            @Override
            public final T invoke() {
                Intent intent = $this$intentExtra.getIntent();
                if (intent == null) {
                    return null;
                }
                BaseBundle extras = intent.getExtras();
                if (extras == null) {
                    return null;
                }
                return (T) extras.get(key);
            }
        }
        return LazyKt.lazy(new ExtraLambda());
    }

    public static final <T> Lazy<T> intentExtraOrDefault(final AbstractActivity $this$intentExtraOrDefault, final String key, final T defaultValue) {
        Intrinsics.checkNotNullParameter($this$intentExtraOrDefault, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        final class ExtraOrDefaultLambda extends Lambda<T> implements Function0<T> {
            ExtraOrDefaultLambda() {
                super(0);
            }

            @Override
            public final T invoke() {
                Intent intent = $this$intentExtraOrDefault.getIntent();
                Object result = null;
                BaseBundle extras;
                Object value = (intent == null || (extras = intent.getExtras()) == null) ? null : extras.get(key);
                if (value != null) {
                    result = value;
                }
                // Any null along the way falls back to defaultValue. With no extra under key the
                // lazy yields defaultValue, and the default is also returned when the extra is
                // stored as null.
                return result == null ? defaultValue : (T) result;
            }
        }
        return LazyKt.lazy(new ExtraOrDefaultLambda());
    }

    public static final boolean hasPermissions(Context $this$hasPermissions, String... permissions) {
        Intrinsics.checkNotNullParameter($this$hasPermissions, "<this>");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // The varargs array is copied before being passed on, so the callee cannot change the
        // caller's array.
        return PermissionUtils.hasSelfPermissions($this$hasPermissions, Arrays.copyOf(permissions, permissions.length));
    }

    /**
     * Does nothing when the input method service is unavailable, no view has focus, or the focused
     * view has no window token.
     */
    public static final void hideKeyboard(AbstractActivity $this$hideKeyboard) {
        Intrinsics.checkNotNullParameter($this$hideKeyboard, "<this>");
        Object systemService = $this$hideKeyboard.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing or differently typed service object is treated as absent rather than causing a
        // cast failure.
        InputMethodManager imm = (systemService instanceof InputMethodManager) ? (InputMethodManager) systemService : null;
        if (imm != null) {
            View view = $this$hideKeyboard.getCurrentFocus();
            if (view != null) {
                IBinder windowToken = view.getWindowToken();
                if (windowToken != null) {
                    Intrinsics.checkNotNullExpressionValue(windowToken, "windowToken");
                    imm.hideSoftInputFromWindow(windowToken, 0);
                }
            }
        }
    }

    public static final boolean isHuawei(Context $this$isHuawei) {
        Intrinsics.checkNotNullParameter($this$isHuawei, "<this>");
        String packageName = $this$isHuawei.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
        // Checks the app's own package name, not the device. The match is case-sensitive, so
        // com.huawei.app matches but com.Huawei.app does not.
        return StringsKt.contains(packageName, "huawei", false);
    }

    /**
     * Every list change, whatever its kind or range, calls onChange with the whole list; positions
     * and counts are ignored. Each call adds its own callback and lifecycle observer.
     */
    public static final <T> void observeField(final ObservableList<T> observable, LifecycleOwner lifecycleOwner, final Function1<? super ObservableList<T>, Unit> onChange) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        final ObservableList.OnListChangedCallback<ObservableList<T>> callback = new ObservableList.OnListChangedCallback<ObservableList<T>>() {
            @Override
            public void onChanged(ObservableList<T> sender) {
                Intrinsics.checkNotNullParameter(sender, "sender");
                onChange.invoke(sender);
            }

            @Override
            public void onItemRangeChanged(ObservableList<T> sender, int startPosition, int itemCount) {
                Intrinsics.checkNotNullParameter(sender, "sender");
                onChange.invoke(sender);
            }

            @Override
            public void onItemRangeInserted(ObservableList<T> sender, int startPosition, int itemCount) {
                Intrinsics.checkNotNullParameter(sender, "sender");
                onChange.invoke(sender);
            }

            @Override
            public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
                Intrinsics.checkNotNullParameter(sender, "sender");
                onChange.invoke(sender);
            }

            @Override
            public void onItemRangeRemoved(ObservableList<T> sender, int startPosition, int itemCount) {
                Intrinsics.checkNotNullParameter(sender, "sender");
                onChange.invoke(sender);
            }
        };
        lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {

            // Registers the callback and immediately pushes the current list. Changes made while
            // the owner was stopped are therefore seen once after restart.
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public final void onStart() {
                observable.addOnListChangedCallback(callback);
                onChange.invoke(observable);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public final void onStop() {
                // Removing the callback on stop means no onChange calls arrive while the owner is
                // stopped. The lifecycle observer itself stays registered, so the callback returns
                // on the next start.
                observable.removeOnListChangedCallback(callback);
            }
        });
    }


    /**
     * The int receiver is a color resource id, resolved through ContextCompat with the given
     * context.
     */
    public static final int getColor(int $this$color, Context context) {
        Intrinsics.checkNotNullParameter( context, "context");
        return ContextCompat.getColor(context, $this$color);
    }

    // Default-argument variant: falls back to the application context when bit 0 of the mask is set
    public static int getColor$default(int $this$color, Context context, int mask, Object marker) {
        // With mask 1, the passed context is replaced by App.Companion.getContext() even when one
        // was given. With mask 0, it is used as passed.
        return getColor($this$color, (mask & 1) != 0 ? App.Companion.getContext() : context);
    }

    /**
     * Takes a string resource id and shows it as a short toast.
     */
    public static final void showToastResource(Context $this$showToast, int toastText) {
        Intrinsics.checkNotNullParameter($this$showToast, "<this>");
        Toast.makeText($this$showToast, toastText, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null toastText fails the check before any toast is created.
     */
    public static final void showToast(Context $this$showToast, String toastText) {
        Intrinsics.checkNotNullParameter($this$showToast, "<this>");
        Intrinsics.checkNotNullParameter(toastText, "text");
        Toast.makeText($this$showToast, toastText, Toast.LENGTH_SHORT).show();
    }

    public static final void setVisible(View $this$setVisible, boolean visible) {
        Intrinsics.checkNotNullParameter($this$setVisible, "<this>");
        // Hidden means GONE, so a hidden view takes no layout space.
        $this$setVisible.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
