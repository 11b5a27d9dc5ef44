/*
 * Maps each settings list entry to a recycler row by casting it to SettingsItem, ignoring the
 * position argument.
 */
package pl.lorletix.y24.mobi.android.ui.activities.settings;

import adapter.ItemFactory;
import adapter.RecyclerItem;

import items.SettingsItem;

public final class InformItemFactory implements ItemFactory {
    @Override
    public RecyclerItem<?> createItem(Object obj, int i) {
        return ((SettingsItem) obj).toRecyclerItem();
    }
}
