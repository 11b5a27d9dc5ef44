/*
 * Adds a switch row to a settings list. Its state is read from a boolean preference on each bind
 * and written back on each flip.
 */
package ui.viewmodel

import adapter.DefaultBinder
import adapter.MappingBuilder
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import app.glide.LayoutIds
import app.prefs.AppPreferences
import app.widget.options.BaseButtonViewModel
import com.github.nitrico.lastadapter.Holder
import ui.binding.SwitchBinding

/** A settings row with an icon and a switch kept in a boolean preference; each flip is reported. */
class CheckViewModel(
    val prefs: AppPreferences.BooleanSetting,
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int,
    val onChangedListener: (Boolean) -> Unit
) : BaseButtonViewModel() {
    /**
     * One MappingBuilder is created lazily and returned for every createAdapter call.
     */
    private val adapterFactory by lazy { MappingBuilder<SwitchBinding>(LayoutIds.item_settings_switch_image, DefaultBinder) }

    override fun createAdapter(): MappingBuilder<*> = adapterFactory

    /**
     * Dropping the listener when the holder attaches stops a reused switch from reporting into
     * this row's preference.
     */
    override fun onHolderAttached(holder: Holder<out ViewDataBinding>) {
        (holder.binding as SwitchBinding).toggle.setOnCheckedChangeListener(null)
    }

    override fun bindHolder(holder: Holder<out ViewDataBinding>) {
        (holder.binding as SwitchBinding).toggle.apply {
            // The state is restored before the listener is set, so binding never writes the
            // preference or calls onChangedListener.
            isChecked = AppPreferences.INSTANCE.getBooleanValue(prefs)
            setOnCheckedChangeListener { _, isChecked ->
                AppPreferences.INSTANCE.setBooleanValue(prefs, isChecked)
                onChangedListener(isChecked)
            }
        }
    }
}
