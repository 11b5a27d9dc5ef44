/*
 * Extension helpers for text fields and styled text. One helper reformats typed input into groups
 * of three. Another validates a field against length and number rules and reports through
 * FieldHelper.setFieldError. The span helpers colour, style or make clickable a range of a string,
 * found as the first occurrence of a given substring or as the whole text.
 */
@file:JvmName("TextChangeBinder")

package app.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import pl.lorletix.y24.mobi.android.App
import pl.lorletix.y24.mobi.android.util.FontsTypefaceSpan

/**
 * ORs the new flags into the current ones, so flags already set are kept.
 */
fun TextView.addPaintFlags(flags: Int) {
    paintFlags = flags.or(paintFlags)
}

fun EditText.addSpacingFormatter() {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
        @SuppressLint("SetTextI18n")
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            val newString = charSequence.toString().replace(" ", "")
            val lastSpaceIndex = (newString.length - 1) / 3
            val newString2 = newString.formatWithSpaces()
            // Breaks the feedback loop: setText fires this listener again, but on that pass the
            // text already equals its formatted form and nothing changes.
            if (newString2 != charSequence.toString()) {
                setText(newString2)
                // setText resets the cursor, so it is moved to the end of the reformatted text to
                // let typing continue there.
                this@addSpacingFormatter.setSelection(this@addSpacingFormatter.text!!.length)
            }
        }
    })
}

// Groups the characters in threes, separated by single spaces.
fun String.formatWithSpaces(): String {
    val newString = this.replace(" ", "").trim()
    var newText = ""
    var listLength = 0

    for (char in newString) {
        listLength++
        newText = "$newText$char"
        // A space follows every third character except the last, so "123456" gives "123 456" and
        // "1234567" gives "123 456 7".
        if (listLength % 3 == 0 && listLength != newString.length)
            run { newText = "$newText " }
    }
    return newText.trim()
}


fun validateInput(
    view: EditText,
    errorRes: Int,
    isNumeric: Boolean = false,
    exactLength: Int? = null,
    minLength: Int? = null,
    maxLength: Int? = null,
    requestFocus: Boolean = true
): Boolean {
    val txt = FieldHelper.getTextOf(view)
    // The trimmed text needs at least two characters before any other rule is tried.
    var valid = txt.trim().length > 1 && !txt.isBlank()
    if (isNumeric && valid)
        // Numeric input must parse, with spaces removed, as a BigInteger above zero, so "0", "-5"
        // and "12a" all fail.
        valid = txt.replace(" ", "").toBigIntegerOrNull()?.signum() == 1
    // Length rules apply only when the limit is above 2, and they count inner spaces. For example,
    // numeric "123 456" has length 7, not 6.
    if (!isNumeric && exactLength != null && exactLength > 2 && valid)
        valid = txt.trim().length == exactLength
    if (isNumeric && exactLength != null && exactLength > 2 && valid)
        valid = txt.trim().length == exactLength
    // minLength is applied only to non-numeric input; maxLength below applies to both kinds.
    if (!isNumeric && minLength != null && minLength > 2 && valid) {
        valid = txt.trim().length >= minLength
    }
    if (maxLength != null && maxLength > 2 && valid)
        valid = txt.trim().length <= maxLength

    // A valid field gets null, which clears any error shown earlier.
    FieldHelper.setFieldError(view, if (valid) null else errorRes, requestFocus)
    return valid
}

/**
 * Both null and "" become null, so an empty message clears an error instead of showing a blank
 * one.
 */
fun String?.nullIfEmpty(): String? = if (isNullOrEmpty()) null else this

/**
 * Only the first occurrence of clickableText is marked, so the text must contain it.
 */
fun Spannable.setClickableText(clickableText: String, color: Int, clickAction: () -> Unit) {
    setClickableText(
        Pair(indexOf(clickableText), indexOf(clickableText) + clickableText.length),
        color, clickAction
    )
}


fun Spannable.setClickableText(
    indices: Pair<Int, Int>,
    color: Int,
    clickAction: () -> Unit
) {
    // The click span and the colour span cover the same range. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
    // inserted at either edge outside the link.
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = clickAction()
    }, indices.first, indices.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    setSpan(
        ForegroundColorSpan(color),
        indices.first,
        indices.second,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun TextView.setClickableLink(
    wholeText: String,
    clickableText: String,
    color: Int,
    clickAction: () -> Unit
) {
    val styledString = SpannableString(wholeText)
    styledString.setClickableText(clickableText, color, clickAction)
    this.text = styledString
    // LinkMovementMethod is what routes taps to the ClickableSpan. The transparent highlight hides
    // the press background.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.highlightColor = Color.TRANSPARENT
}


fun TextView.setClickableLinks(
    wholeText: String,
    color: Int,
    vararg links: Pair<String, () -> Unit>
) {
    val spannable = SpannableString(wholeText)
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Resetting the selection to 0 and invalidating removes the highlight left by the
                // tap before the link's action runs.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second()
            }
        }

        // Each link marks only the first occurrence of its text in wholeText.
        val startIndexOfLink = wholeText.indexOf(link.first)

        spannable.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(color),
            startIndexOfLink,
            startIndexOfLink + link.first.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    movementMethod = LinkMovementMethod.getInstance()
    // SPANNABLE keeps the text as a Spannable, which the cast in onClick relies on.
    setText(spannable, TextView.BufferType.SPANNABLE)
}

fun SpannableString.setFontSpan(
    fontFamily: String,
    style: Int,
    textSize: Float,
    color: Int,
    text: String?
) {
    val tf: Typeface = Typeface.create(fontFamily, style)
    // The size is given in sp and converted to pixels with the app context before it goes into the
    // span.
    val textSizePx = DimensionsKt.spToPx(textSize, App.info.context)
    val className = FontsTypefaceSpan(fontFamily, tf, textSizePx, color)
    // A null text styles the whole string; otherwise only its first occurrence is styled.
    val range = if (text != null) {
        Pair(indexOf(text), indexOf(text) + text.length)
    } else Pair(0, length)
    setSpan(className, range.first, range.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun SpannableString.setStyledSpan(color: Int, style: Int, text: String?) {
    val range: Pair<Int, Int> = if (text != null) {
        Pair(indexOf(text), indexOf(text) + text.length)
    } else Pair(0, length)

    // Applies the typeface style and the colour over the same range.
    setSpan(StyleSpan(style), range.first, range.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    setSpan(
        ForegroundColorSpan(color),
        range.first,
        range.second,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun EditText.addTextListener(listener: (CharSequence?, Int) -> Unit) {
    // Wraps the listener in a TextWatcher built by TextWatcherFactory and attaches it to the
    // field.
    this.addTextChangedListener(TextWatcherFactory().createTextWatcher(listener))
}

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun View.setVisibility(visibility: Int) {
    this.visibility = visibility
}
