/*
 * Builds a TextWatcher that ignores the before and after hooks. It forwards only onTextChanged,
 * passing the current text and the third callback argument, which Android defines as the length of
 * the old text being replaced.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TextWatcherFactory {
    public final TextWatcher createTextWatcher(final Function2<? super CharSequence, ? super Integer, Unit> function2) {
        Intrinsics.checkNotNullParameter(function2, "onTextChanged");
        return new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                function2.invoke(charSequence, Integer.valueOf(i2));
            }
        };
    }
}
