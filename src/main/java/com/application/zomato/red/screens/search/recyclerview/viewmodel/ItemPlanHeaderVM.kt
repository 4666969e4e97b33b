/*
 * View model for the plan header row. It starts from a PlanHeaderRvData of empty strings, so
 * bindings have values before setItem runs, and replaces it only with another PlanHeaderRvData.
 */
package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.application.zomato.red.screens.search.recyclerview.PlanHeaderRvData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class ItemPlanHeaderVM : ItemViewModel() {
    var data = PlanHeaderRvData("", "", "", "", "")
        private set

    override fun setItem(item: Any?) {
        (item as? PlanHeaderRvData)?.let {
            data = it
            notifyChange()
        }
    }
}
