/*
 * Binding view model for a plan comparison section that starts from SearchPlanSectionData(null,
 * null); the primary and secondary CTA handlers read currentPlan and comparedPlan from it.
 */
package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.application.zomato.red.screens.search.recyclerview.SearchPlanSectionData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class SearchPlanSectionVM(interaction: SearchPlanInteraction?)
    : ItemViewModel() {

    var data = SearchPlanSectionData(null, null)
    private set

    override fun setItem(item: Any?) {
        (item as? SearchPlanSectionData)?.let {
            data = it
            notifyChange()
        }
    }

    interface SearchPlanInteraction {
        fun onCtaClick()
    }
}
