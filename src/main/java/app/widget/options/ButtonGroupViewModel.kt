/*
 * Binds a three-button toggle group to an integer preference. Each button id maps to an index from
 * 0 to 2. bindHolder checks the button for the stored index, gives the buttons equal widths once
 * layout is done and adds the listener. The listener writes a newly chosen index back and passes
 * it to onChangedListener. Button labels come from optionNames by index.
 */
package app.widget.options

import androidx.databinding.ViewDataBinding
import adapter.DefaultBinder
import adapter.MappingBuilder
import app.glide.LayoutIds
import app.glide.ViewIds
import app.prefs.AppPreferences
import com.github.nitrico.lastadapter.Holder
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import ui.binding.ButtonGroupBinding

class ButtonGroupViewModel(
    val prefs: AppPreferences.IntSetting,
    val labelRes: Int,
    private val optionNames: List<Int>,
    val onChangedListener: (Int) -> Unit
) : BaseButtonViewModel() {
    /**
     * Both directions of the id/index mapping use this list, so its ids must match the buttons in
     * the layout.
     */
    private val optionPairs = listOf(ViewIds.viewDefault to 0, ViewIds.viewInformation to 1, ViewIds.viewEvents to 2)

    /**
     * Built on the first createAdapter call and reused after that.
     */
    private val adapterFactory by lazy { MappingBuilder<ButtonGroupBinding>(LayoutIds.buttonGroupItem, DefaultBinder) }

    // Held as one listener object so that the instance added in bindHolder can be removed again
    private val checkListener = MaterialButtonToggleGroup.OnButtonCheckedListener { radios: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean ->
        if (isChecked) {
            // An id that is not in the list is stored as -1.
            val index = optionPairs.find { it.first == checkedId }?.second ?: -1
            AppPreferences.INSTANCE.setIntValue(prefs, index)
            onChangedListener(index)
        } else {
            // keep one button selected at all times
            val noneChecked = radios.checkedButtonId == -1
            if (noneChecked)
                // Re-checking fires this listener again with isChecked true, which writes the same
                // index again.
                radios.check(checkedId)
        }
    }

    override fun bindHolder(holder: Holder<out ViewDataBinding>) {
        val radios = holder.itemView.findViewById<MaterialButtonToggleGroup>(ViewIds.buttonGroup).apply {
            // Posted so that it runs after layout; before layout the group width is 0.
            post { applyEqualWidths(this, holder) }
        }

        val selected = AppPreferences.INSTANCE.getIntValue(prefs)
        // A stored value outside 0..2 passes -1. The check happens before the listener is added,
        // so restoring the saved value neither writes it back nor calls onChangedListener.
        radios.check(optionPairs.find { it.second == selected }?.first ?: -1)

        radios.addOnButtonCheckedListener(checkListener)
    }

    private fun applyEqualWidths(radioGroup: MaterialButtonToggleGroup, holder: Holder<out ViewDataBinding>) {
        val groupWidth = radioGroup.width
        // Integer division: a width of 1000 px gives 333 px per button and leaves 1 px unused.
        val buttonWidth = groupWidth / 3

        optionPairs.map { holder.itemView.findViewById<MaterialButton>(it.first) }.forEach {
            it.layoutParams.apply {
                it.setWidth(buttonWidth)
                it.layoutParams = this
            }
        }
    }

    override fun onHolderAttached(holder: Holder<out ViewDataBinding>) {
        super.onHolderAttached(holder)
        holder.itemView.findViewById<MaterialButtonToggleGroup>(ViewIds.buttonGroup).apply {
            removeOnButtonCheckedListener(checkListener)
        }
    }

    override fun createAdapter(): MappingBuilder<*> {
        return adapterFactory
    }

    fun getButtonTextRes(i: Int) = getOptionValue(i)

    fun getOptionValue(i: Int): Int {
        // Throws IndexOutOfBoundsException when i is not a valid index of optionNames.
        return optionNames[i]
    }
}
