/*
 * Sets a TextView's text only when the new value differs, comparing Spanned values with equals and
 * others character by character.
 */
package ui.compat;

import android.text.Spanned;
import android.widget.TextView;

public class TextBindingAdapter {
    private static boolean contentDiffers(CharSequence a, CharSequence b) {
        // Exactly one null counts as a difference.
        if ((a == null) != (b == null)) {
            return true;
        }
        if (a == null) {
            return false;
        }
        int length = a.length();
        if (length != b.length()) {
            return true;
        }
        // Example: "abc" and "abd" have equal length and first differ at index 2.
        for (int i = 0; i < length; i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return true;
            }
        }
        return false;
    }

    public static void setTextIfChanged(TextView textView, CharSequence value) {
        CharSequence currentValue = textView.getText();

        if (value == currentValue) {
            return;
        }

        // A null value over empty text is treated as no change.
        if (value == null && currentValue.length() == 0) {
            return;
        }

        if (value instanceof Spanned) {
            if (value.equals(currentValue)) {
                return;
            }
        } else if (!contentDiffers(value, currentValue)) {
            return;
        }

        textView.setText(value);
    }
}
