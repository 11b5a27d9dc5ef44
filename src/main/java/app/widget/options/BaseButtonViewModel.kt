/*
 * Turns a settings view model into a list row whose item is the view model itself; createAdapter
 * supplies the row mapping.
 */
package app.widget.options

import adapter.MappingBuilder
import adapter.RecyclerItem
import androidx.databinding.ViewDataBinding
import com.github.nitrico.lastadapter.Holder
import items.SettingsItem

/**
 * A settings row that keeps its own control in step with a preference: it names its row mapping,
 * and each holder that shows it is cleared (onHolderAttached) and bound again (bindHolder).
 */
abstract class BaseButtonViewModel : SettingsItem {
    abstract fun createAdapter(): MappingBuilder<*>

    abstract fun bindHolder(holder: Holder<out ViewDataBinding>)

    open fun onHolderAttached(holder: Holder<out ViewDataBinding>) {}

    /**
     * Runs at every bind, after any binder has set the item; the holder is always cleared before
     * bindHolder fills it again.
     */
    override fun toRecyclerItem(): RecyclerItem<*> = RecyclerItem(this, createAdapter()) {
        onHolderAttached(it)
        bindHolder(it)
    }
}
