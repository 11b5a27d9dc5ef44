/*
 * Holds shared view helpers: a dp-to-pixel conversion on the app's display, and an activity
 * extension that explains an endless subscription in the screen's own dialog.
 */
package ui

import app.ui.DimensionsKt
import dialogs.ActivationDialog
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity

/** [value] dp in pixels of the app's display. */
fun dpToPx(value: Number): Int = DimensionsKt.`dpToPx$default`(value, null, 1, null)

/** Tells in the screen's own dialog that the subscription never ends, so there is nothing to buy. */
fun AbstractActivity.showAlertDialog() {
    // Screens without a container show no dialog at all.
    val container = abstractContainer ?: return
    ActivationDialog(this).apply {
        setCancelable(true)
        setTitle(R.string.label_subscription_infinity)
        setPositiveButton(R.string.ok) { dismiss() }
    }.show(container)
}
