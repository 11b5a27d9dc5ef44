/*
 * Reads a field's text and shows or clears its error message, using the surrounding
 * TextInputLayout when the field sits in one.
 */
package app.ui

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

object FieldHelper {
    @JvmStatic
    fun getTextOf(data: Any): String {
        // Accepts an EditText or a plain String; any other value yields an empty string.
        return if (data is EditText)
            data.text.toString()
        else if (data is String)
            data
        else ""
    }

    @JvmStatic
    fun setFieldError(view: EditText, errorRes: Int?, requestFocus: Boolean) {
        // The EditText's grandparent is checked because that is where an enclosing TextInputLayout
        // sits; a null errorRes clears the error.
        if (view.parent.parent is TextInputLayout) {
            (view.parent.parent as TextInputLayout).error = errorRes?.let { view.context?.getString(it) }.nullIfEmpty()
        } else {
            view.error = errorRes?.let { view.context?.getString(it) }.nullIfEmpty()
        }
        if (requestFocus) view.requestFocus()
    }

}
