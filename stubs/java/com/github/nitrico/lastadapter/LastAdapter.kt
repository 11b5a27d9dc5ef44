// Stand-in for LastAdapter (com.github.nitrico.lastadapter), which no registry serves: a RecyclerView adapter that maps item classes to data-binding layouts; items bind to the layout's variable, and an ObservableList is followed.
package com.github.nitrico.lastadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

@Suppress("UNCHECKED_CAST")
class LastAdapter @JvmOverloads constructor(
    private val list: List<Any>,
    private val variable: Int? = null,
    stableIds: Boolean = false
) : RecyclerView.Adapter<Holder<ViewDataBinding>>() {
    private val types = LinkedHashMap<Class<*>, AbsType<*>>()
    private val layouts = HashMap<Int, AbsType<*>>()
    private var handler: TypeHandler? = null

    private val listCallback = object : ObservableList.OnListChangedCallback<ObservableList<Any>>() {
        override fun onChanged(sender: ObservableList<Any>) = notifyDataSetChanged()
        override fun onItemRangeChanged(sender: ObservableList<Any>, start: Int, count: Int) = notifyItemRangeChanged(start, count)
        override fun onItemRangeInserted(sender: ObservableList<Any>, start: Int, count: Int) = notifyItemRangeInserted(start, count)
        override fun onItemRangeMoved(sender: ObservableList<Any>, from: Int, to: Int, count: Int) = notifyDataSetChanged()
        override fun onItemRangeRemoved(sender: ObservableList<Any>, start: Int, count: Int) = notifyItemRangeRemoved(start, count)
    }

    init {
        setHasStableIds(stableIds)
    }

    fun map(clazz: Class<*>, type: AbsType<*>) = apply { types[clazz] = type }

    inline fun <reified T : Any> map(layout: Int, variable: Int? = null) = map(T::class.java, AbsType<ViewDataBinding>(layout, variable))

    inline fun <reified T : Any, B : ViewDataBinding> map(layout: Int, variable: Int? = null, noinline f: (Type<B>.() -> Unit)? = null) =
        map(T::class.java, Type<B>(layout, variable).apply { f?.invoke(this) })

    fun handler(handler: TypeHandler) = apply { this.handler = handler }

    fun into(recyclerView: RecyclerView) = apply { recyclerView.adapter = this }

    private fun typeAt(position: Int): AbsType<ViewDataBinding> {
        val item = list[position]
        val type = handler?.getItemType(item, position) ?: types[item.javaClass]
            ?: throw IllegalStateException("No layout is mapped for ${item.javaClass.name} at position $position")
        layouts[type.layout] = type
        return type as AbsType<ViewDataBinding>
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int) = typeAt(position).layout

    override fun getItemId(position: Int) = if (hasStableIds()) list[position].hashCode().toLong() else RecyclerView.NO_ID

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<ViewDataBinding> {
        val holder = Holder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false))
        val type = layouts.getValue(viewType) as AbsType<ViewDataBinding>
        type.clickAction?.let { action -> holder.itemView.setOnClickListener { action(holder) } }
        type.createAction?.invoke(holder)
        return holder
    }

    override fun onBindViewHolder(holder: Holder<ViewDataBinding>, position: Int) {
        val type = typeAt(position)
        (type.variable ?: variable)?.let { holder.binding.setVariable(it, list[position]) }
        holder.binding.executePendingBindings()
        type.bindAction?.invoke(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        (list as? ObservableList<Any>)?.addOnListChangedCallback(listCallback)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        (list as? ObservableList<Any>)?.removeOnListChangedCallback(listCallback)
    }
}

class Holder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

typealias Action<B> = (Holder<B>) -> Unit

open class AbsType<B : ViewDataBinding>(val layout: Int, val variable: Int? = null) {
    internal var createAction: Action<B>? = null
    internal var bindAction: Action<B>? = null
    internal var clickAction: Action<B>? = null
}

/**
 * Only onCreate, onBind and onClick exist here; the real Type also offers onLongClick and
 * onRecycle.
 */
open class Type<B : ViewDataBinding>(layout: Int, variable: Int? = null) : AbsType<B>(layout, variable) {
    fun onCreate(action: Action<B>) = apply { createAction = action }
    fun onBind(action: Action<B>) = apply { bindAction = action }
    fun onClick(action: Action<B>) = apply { clickAction = action }
}

interface TypeHandler {
    fun getItemType(item: Any, position: Int): AbsType<*>?
}
