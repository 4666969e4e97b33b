/*
 * View model for one plan option inside a plan list. It carries its position, a mutable selected
 * flag and the PlanSectionItem to show, and PlanItemClickListener reports taps through
 * PlanItemInteraction.
 */
package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.application.zomato.red.data.PlanSectionItem
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class SearchItemViewModel(initialState: Boolean = false, val index: Int, var interaction: PlanItemInteraction) : ItemViewModel() {
    var selected = initialState
    var planItem: PlanSectionItem? = null

    override fun setItem(item: Any?) {
        (item as? PlanSectionItem)?.let {
            planItem = it
            notifyChange()
        }
    }

    interface PlanItemInteraction {
        fun onItemSelected(index: Int)
    }
}
