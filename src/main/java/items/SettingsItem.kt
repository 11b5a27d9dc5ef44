/*
 * Lets each settings row turn itself into the adapter's RecyclerItem.
 */
package items

import adapter.RecyclerItem

/** A row of a settings list. */
interface SettingsItem {
    fun toRecyclerItem(): RecyclerItem<*>
}
