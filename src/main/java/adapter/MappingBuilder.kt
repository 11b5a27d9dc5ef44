/*
 * Describes how LastAdapter rows are built and bound. A MappingBuilder holds one layout, an
 * optional Binder and two action lists. toType turns it into a LastAdapter Type. Its create hook
 * binds the item, then runs the initItem actions. Its bind hook binds again and flushes pending
 * bindings, then runs the per-item callback and the bindItems actions. DefaultBinder is the usual
 * Binder.
 */
package adapter

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import app.glide.DataBindingVariables
import com.github.nitrico.lastadapter.Holder
import com.github.nitrico.lastadapter.Type

/** Puts a row's item into the row's binding. */
fun interface Binder {
    fun bind(binding: ViewDataBinding, item: Any)
}

/** Binds the item as the row's view model, under whichever view-model variable its layout declares. */
object DefaultBinder : Binder {
    /**
     * Tried in this order, and the first variable the layout declares wins.
     */
    private val variables = intArrayOf(DataBindingVariables.viewModel, DataBindingVariables.buttonGroupViewModel, DataBindingVariables.seekBarViewModel)

    override fun bind(binding: ViewDataBinding, item: Any) {
        // setVariable returns false for a variable the layout lacks, so any stops at the first
        // hit; if the layout declares none of them, the item is not bound.
        variables.any { binding.setVariable(it, item) }
    }
}

/**
 * One row layout: what runs when a holder is made (initItem) and each time it is bound (bindItems).
 * With no binder the item goes into the adapter's variable.
 */
class MappingBuilder<B : ViewDataBinding>(@LayoutRes val layout: Int, private val binder: Binder?) {
    private val createActions = mutableListOf<(Holder<B>) -> Unit>()
    private val bindActions = mutableListOf<(Holder<B>) -> Unit>()

    fun initItem(action: (Holder<B>) -> Unit) = apply { createActions += action }

    fun bindItems(action: (Holder<B>) -> Unit) = apply { bindActions += action }

    /**
     * The row type of one item (or of a class, with item null). A new holder gets the item at once,
     * so that its first binding pass already has a view model.
     */
    internal fun toType(item: Any?, onBind: ((Holder<out ViewDataBinding>) -> Unit)? = null): Type<B> =
        Type<B>(layout).onCreate { holder ->
            if (item != null) binder?.bind(holder.binding, item)
            createActions.forEach { it(holder) }
        }.onBind { holder ->
            if (item != null && binder != null) {
                binder.bind(holder.binding, item)
                // Flushed here so the views already show the new item before onBind and the
                // bindItems actions look at them.
                holder.binding.executePendingBindings()
            }
            onBind?.invoke(holder)
            bindActions.forEach { it(holder) }
        }
}
