/*
 * Validates email and phone input fields and sets or clears an error on each field through
 * FieldHelper. An empty email is accepted without touching the field's error. A phone number has
 * its spaces removed, must match a digits-only pattern and then pass length rules that depend on
 * the prefix field's text.
 */
package app.ui;

import android.util.Patterns;
import android.widget.EditText;

import java.util.regex.Pattern;

import app.glide.StringIds;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class InputValidator {
    public static final InputValidator instance = new InputValidator();
    private static final int phoneErrorRes = StringIds.phoneError;
    private static final int emailErrorRes = StringIds.emailError;

    private InputValidator() {
    }

    /**
     * Rules by length L of the number, where a leading '+' counts: L < 5 is rejected. A prefix
     * containing a space is always rejected. A prefix starting with "+48" needs L exactly 9. Any
     * other prefix accepts L ≥ 5. For example, "123456789" with "+48" passes, "12345678" with
     * "+48" fails and "12345" with "+1" passes.
     */
    private final boolean isValidPhoneNumber(String phoneNumber, String phonePrefix) {
        if (phoneNumber.length() < 3) {
            return false;
        }
        if (phoneNumber.length() <= 4 || StringsKt.startsWith(phonePrefix, "+48", false) || StringsKt.contains(phonePrefix, ' ', false)) {
            if (phoneNumber.length() <= 4 || !StringsKt.startsWith(phonePrefix, "+48", false) || StringsKt.contains(phonePrefix, ' ', false) || phoneNumber.length() != 9) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final boolean isValidEmail(EditText view, boolean showError) {
        Intrinsics.checkNotNullParameter(view, "view");
        CharSequence text = FieldHelper.getTextOf(view);
        boolean isValid = false;
        // An empty field returns true before setFieldError runs, so an error already shown stays
        // as it was.
        if (text.length() == 0) {
            return true;
        }
        if (Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            isValid = true;
        }
        // A null error id is passed when valid. showError is forwarded unchanged.
        FieldHelper.setFieldError(view, isValid ? null : Integer.valueOf(emailErrorRes), showError);
        return isValid;
    }

    public final boolean isValidPhone(EditText view, EditText prefixView, boolean showError) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(prefixView, "prefixView");
        String text = FieldHelper.getTextOf(view);
        String prefix = FieldHelper.getTextOf(prefixView);
        String number = StringsKt.replace(text, " ", "", false);
        // matches requires the whole input to be digits with an optional leading +, or empty
        // through ^$; the length rules below then apply.
        Pattern compile = Pattern.compile("^$|\\+{0,1}[0-9]+");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(regex)");
        // An empty number passes the pattern but then fails the length check, so an empty phone
        // field is invalid.
        boolean isValid = new Regex(compile).matches(number) && isValidPhoneNumber(number, prefix);
        FieldHelper.setFieldError(view, isValid ? null : Integer.valueOf(phoneErrorRes), showError);
        return isValid;
    }

    /**
     * Bit 1 of the mask marks showError as omitted, and it then defaults to true.
     */
    public static boolean isValidEmail$default(InputValidator inputValidator, EditText editText, boolean z, int i, Object obj) {
        return inputValidator.isValidEmail(editText, (i & 2) != 0 ? true : z);
    }

    /**
     * Bit 2 of the mask marks showError as omitted, and it then defaults to true.
     */
    public static boolean isValidPhone$default(InputValidator inputValidator, EditText editText, EditText editText2, boolean z, int i, Object obj) {
        return inputValidator.isValidPhone(editText, editText2, (i & 4) != 0 ? true : z);
    }
}
