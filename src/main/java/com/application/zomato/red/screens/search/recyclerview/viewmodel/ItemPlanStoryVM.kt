/*
 * View model for the plan story row: data starts as a PlanToggleRvData of empty strings, and
 * setItem swaps in any PlanToggleRvData and then refreshes the bound views.
 */
package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.application.zomato.red.screens.search.recyclerview.PlanToggleRvData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class ItemPlanStoryVM : ItemViewModel() {
    var data = PlanToggleRvData("", "", "")
        private set

    override fun setItem(item: Any?) {
        (item as? PlanToggleRvData)?.let {
            data = it
            notifyChange()
        }
    }
}
