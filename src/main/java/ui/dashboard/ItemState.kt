/*
 * Wraps a navigation item with a flag. The two extra getters are alternative names for the same
 * two values.
 */
package ui.dashboard

/** A drawer row: its item, and whether the row's dot shows (the item wants attention). */
open class ItemState(val item: NavigationItem, var selected: Boolean) {
    val navigationItem: NavigationItem get() = item

    val isVisible: Boolean get() = selected
}

/** The row of the screen that is shown, highlighted. */
class SelectedNavigationItem(item: NavigationItem) : ItemState(item, true)
