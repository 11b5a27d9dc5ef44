/*
 * Wraps a SubscriptionPlan in a selection flag that the buy screen toggles, and builds the row
 * title from the plan's period.
 */
package me

import android.content.Context
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.network.models.SubscriptionPlan

/** A plan row of the buy screen: the plan and whether it is the chosen one. */
class PlanViewModel(val plan: SubscriptionPlan, private var selected: Boolean) {
    fun isSelected() = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun getTitle(context: Context): String =
        context.resources.getQuantityString(R.plurals.plan_months, plan.timePeriod, plan.timePeriod)
}
