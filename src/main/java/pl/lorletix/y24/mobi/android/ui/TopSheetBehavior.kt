/*
 * The sheet is learnt at layout and held weakly. Setting peekHeight or state moves it at once
 * through translationY, and setting state also notifies every added callback. Before the first
 * layout, both setters only store the value.
 */
package pl.lorletix.y24.mobi.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import java.lang.ref.WeakReference

/**
 * A sheet anchored to the top of a CoordinatorLayout: expanded it shows whole, collapsed only its
 * bottom peekHeight pixels stay on the screen.
 */
class TopSheetBehavior<V : View>(context: Context? = null, attrs: AttributeSet? = null) : CoordinatorLayout.Behavior<V>(context, attrs) {

    abstract class Callback {
        abstract fun onStateChanged(bottomSheet: View, newState: Int)

        abstract fun onSlide(bottomSheet: View, slideOffset: Float)
    }

    private val callbacks = mutableListOf<Callback>()
    private var sheet: WeakReference<V>? = null

    var peekHeight: Int = 0
        set(value) {
            field = value
            sheet?.get()?.let { place(it) }
        }

    var state: Int = STATE_COLLAPSED
        set(value) {
            // Only STATE_EXPANDED and STATE_COLLAPSED are accepted; anything else throws before
            // the field changes.
            if (value != STATE_EXPANDED && value != STATE_COLLAPSED) throw IllegalArgumentException("Illegal state: $value")
            field = value
            val view = sheet?.get() ?: return
            place(view)
            // Runs on every assignment, including a repeat of the same state: onSlide gets 1 for
            // expanded or 0 for collapsed, then onStateChanged is called.
            callbacks.forEach {
                it.onSlide(view, if (value == STATE_EXPANDED) 1f else 0f)
                it.onStateChanged(view, value)
            }
        }

    fun addCallback(callback: Callback) {
        callbacks.add(callback)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        // Lets the parent lay the child out first; returning true tells CoordinatorLayout not to
        // do it again.
        parent.onLayoutChild(child, layoutDirection)
        sheet = WeakReference(child)
        place(child)
        return true
    }

    private fun place(view: V) {
        // Collapsed moves the sheet up by its height less peekHeight: 600 and 150 give -450, and a
        // peek of 600 or more gives 0.
        view.translationY = if (state == STATE_EXPANDED) 0f else -maxOf(0, view.height - peekHeight).toFloat()
    }

    companion object {
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4

        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): TopSheetBehavior<V> {
            // Throws unless the view's params carry a TopSheetBehavior; the cast cannot check V.
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            return params.behavior as? TopSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with TopSheetBehavior")
        }
    }
}
