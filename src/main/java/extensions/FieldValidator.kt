/*
 * Normalizes the input, then checks presence, format and checksum in that order and returns the
 * first error it finds.
 */
package extensions

import android.content.Context
import pl.lorletix.y24.mobi.android.R

/** Checks a Polish tax number (NIP): ten digits, the last one the weighted checksum of the others. */
object FieldValidator {
    private val weights = intArrayOf(6, 5, 7, 2, 3, 4, 5, 6, 7)

    /** The field's error message, or null when the NIP is valid; dashes and spaces are ignored. */
    fun validate(context: Context, text: String): String? {
        val nip = text.replace("-", "").replace(" ", "")
        if (nip.isEmpty()) return context.getString(R.string.fieldRequiredError)
        if (!nip.matches(Regex("[0-9]{10}"))) return context.getString(R.string.invalidNipError)
        // For 1234563218 the products are 6+10+21+8+15+24+15+12+7 = 118. 118 % 11 is 8, which
        // matches the last digit, so the number is valid.
        val sum = weights.indices.sumOf { weights[it] * (nip[it] - '0') }
        // A remainder of 10 can never equal a digit, so such numbers are always rejected.
        return if (sum % 11 == nip[9] - '0') null else context.getString(R.string.invalidNipError)
    }
}
