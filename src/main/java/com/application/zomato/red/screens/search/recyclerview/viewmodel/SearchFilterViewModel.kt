/*
 * Binding view model for a collapsible plan section. planData starts as a default
 * PlanSectionRvData and is replaced through setItem, while PlanSectionClickListener sets its
 * expanded flag in place.
 */
package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.application.zomato.red.data.PlanSectionItem
import com.application.zomato.red.screens.search.recyclerview.PlanSectionRvData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class SearchFilterViewModel(val interaction: PlanSectionInteraction?) : ItemViewModel() {

    var planData = PlanSectionRvData(PlanSectionItem(), false, -1)
        private set


    override fun setItem(item: Any?) {
        (item as? PlanSectionRvData)?.let {
            planData = it
            notifyChange()
        }
    }

    interface PlanSectionInteraction {
        fun onSectionClick()
    }
}
