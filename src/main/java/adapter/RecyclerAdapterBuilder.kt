/*
 * Wires a list into a RecyclerView through LastAdapter. Class mappings are registered with the
 * adapter as item-less types, so their rows get the item under the adapter's variable. An
 * ItemFactory, if set, replaces the type lookup for each item. Each RecyclerItem it makes carries
 * its own type, bound to that item.
 */
package adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.Holder
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.TypeHandler
import java.util.IdentityHashMap

/** A list's item with the row mapping that shows it; onBind runs each time a holder shows the item. */
class RecyclerItem<B : ViewDataBinding> @JvmOverloads constructor(
    val item: Any,
    val mapping: MappingBuilder<out B>,
    private val onBind: ((Holder<out ViewDataBinding>) -> Unit)? = null
) {
    /**
     * Lazy, so one Type instance serves every lookup of this item.
     */
    internal val type by lazy { mapping.toType(item, onBind) }
}

/** Turns each item of a list into its row. */
interface ItemFactory {
    fun createItem(item: Any, position: Int): RecyclerItem<*>
}

/**
 * Builds a LastAdapter over a list: rows come from an ItemFactory, or from the mapping registered
 * for the item's class, and the item is bound under the given variable unless its mapping binds it.
 */
class RecyclerAdapterBuilder @JvmOverloads constructor(
    private val items: List<Any>,
    private val variable: Int? = null,
    private val stableIds: Boolean = false
) {
    /**
     * Keyed by exact class; registering a class again replaces its mapping but keeps the class's
     * first insertion position.
     */
    private val mappings = LinkedHashMap<Class<*>, MappingBuilder<*>>()
    private var factory: ItemFactory? = null

    fun withItemFactory(factory: ItemFactory) = apply { this.factory = factory }

    fun registerMapping(clazz: Class<*>, mapping: MappingBuilder<*>) = apply { mappings[clazz] = mapping }

    fun attachTo(recyclerView: RecyclerView): LastAdapter {
        val adapter = LastAdapter(items, variable, stableIds)
        mappings.forEach { (clazz, mapping) -> adapter.map(clazz, mapping.toType(null)) }
        factory?.let { factory ->
            val rows = IdentityHashMap<Any, RecyclerItem<*>>()
            adapter.handler(object : TypeHandler {
                override fun getItemType(item: Any, position: Int) = rows.getOrPut(item) { factory.createItem(item, position) }.type
            })
        }
        return adapter.into(recyclerView)
    }
}
