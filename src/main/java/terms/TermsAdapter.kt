/*
 * Binds each StatementItem to one check box. A tick writes straight into the shared item, so
 * whoever owns the list reads the ticks from the items after onChanged fires.
 */
package terms

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import pl.lorletix.y24.mobi.android.R
import terms.presenter.StatementItem

/** A check box for each statement; ticking one updates its item and calls onChanged. */
class TermsAdapter(
    private val context: Context,
    private val items: List<StatementItem>,
    private val onChanged: () -> Unit,
) : RecyclerView.Adapter<TermsAdapter.Holder>() {

    class Holder(val check: CheckBox) : RecyclerView.ViewHolder(check)

    /**
     * The item_statement layout's root must itself be a CheckBox, or this cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_statement, parent, false) as CheckBox)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val statement = item.statement
        // A recycled holder still carries the listener for its previous item. Without clearing it,
        // setting isChecked below would write into that old item and fire onChanged.
        holder.check.setOnCheckedChangeListener(null)
        // A textResId of 0 means no string resource, so the statement's name is shown instead.
        holder.check.text = if (statement.textResId != 0) context.getString(statement.textResId) else statement.name
        holder.check.isChecked = item.accepted
        holder.check.setOnCheckedChangeListener { _, checked ->
            item.accepted = checked
            onChanged()
        }
    }
}
