/*
 * Inflates one card layout once and reuses it. The setters fill in the title, message and button
 * and make them visible, and show moves the view into a container. dismiss removes the view and
 * runs onDismiss; cancel runs dismiss and then onCancel. The close icon always cancels, whatever
 * the cancelable flag says, while a tap on the scrim cancels only when the flag is set. The many
 * alias methods all lead to these few.
 */
package dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import pl.lorletix.y24.mobi.android.R

/**
 * The in-screen dialog: a scrim with a card (close icon, title, message, one button) added to the
 * given container. Tapping the scrim or the close icon cancels it when it is cancelable.
 */
class ActivationDialog(private val context: Context) : ContainerMessenger() {
    /**
     * The view is inflated with no root, so its layout params come from show, which fills the
     * container in both directions.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.view_activation_dialog, null)
    /**
     * The !! makes construction fail at once if the layout lacks one of these ids.
     */
    private val closeView: TextView = view.findViewById<TextView>(R.id.dialogClose)!!
    private val titleView: TextView = view.findViewById<TextView>(R.id.dialogTitle)!!
    private val messageView: TextView = view.findViewById<TextView>(R.id.dialogMessage)!!
    private val button: Button = view.findViewById<Button>(R.id.dialogButton)!!
    /**
     * The flag is false by default, so a tap on the scrim does nothing until setCancelable(true)
     * is called.
     */
    private var cancelable = false
    private var onCancel: () -> Unit = {}
    private var onDismiss: () -> Unit = {}

    init {
        view.setOnClickListener { if (cancelable) cancel() }
        closeView.setOnClickListener { cancel() }
    }

    fun setCancelable(cancelable: Boolean) { this.cancelable = cancelable }
    fun setDismissible(dismissible: Boolean) = setCancelable(dismissible)

    fun withCloseIcon(show: Boolean) { closeView.visibility = if (show) View.VISIBLE else View.GONE }

    fun setTitle(@StringRes title: Int) = titleView.run { setText(title); visibility = View.VISIBLE }
    fun setHeader(@StringRes title: Int) = setTitle(title)
    fun withTitle(@StringRes title: Int) = setTitle(title)

    fun setMessage(@StringRes message: Int) = messageView.run { setText(message); visibility = View.VISIBLE }
    fun setDescription(@StringRes message: Int) = setMessage(message)

    /**
     * Each call replaces the button's listener. The action does not close the dialog, so it must
     * call dismiss itself if the dialog should close.
     */
    fun setPositiveButton(@StringRes buttonText: Int, action: () -> Unit) = button.run {
        setText(buttonText)
        setOnClickListener { action() }
        visibility = View.VISIBLE
    }
    fun setActionButton(@StringRes buttonText: Int, action: () -> Unit) = setPositiveButton(buttonText, action)
    fun withButton(@StringRes buttonText: Int, action: () -> Unit) = setPositiveButton(buttonText, action)

    fun setOnCancel(action: () -> Unit) { onCancel = action }
    fun setOnCancelListener(action: () -> Unit) = setOnCancel(action)
    fun setOnDismissListener(action: () -> Unit) { onDismiss = action }
    fun setOnClosed(action: () -> Unit) = setOnDismissListener(action)

    override fun show(container: ViewGroup) {
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
    fun showIn(container: CoordinatorLayout) = show(container)
    fun attachTo(container: CoordinatorLayout) = show(container)

    fun dismiss() {
        // When the dialog is not attached, dismiss returns before onDismiss, so onDismiss runs
        // once per show however often dismiss is called.
        val parent = view.parent as? ViewGroup ?: return
        parent.removeView(view)
        onDismiss()
    }
    fun close() = dismiss()

    fun cancel() {
        // The check stops onCancel from running for a dialog that is not shown. When it is shown,
        // a tap on close removes it and then runs onDismiss and onCancel, in that order.
        if (view.parent == null) return
        dismiss()
        onCancel()
    }
}
