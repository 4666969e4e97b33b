/*
 * Row pairing the current plan with a compared plan, either of which may be null, reported as view
 * type 112.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.application.zomato.red.data.SearchPlanSectionItem
import com.zomato.android.zcommons.recyclerview.RecyclerItemData

class SearchPlanSectionData(
    val currentPlan: SearchPlanSectionItem?,
    val comparedPlan: SearchPlanSectionItem?
) : RecyclerItemData {
    override fun getType(): Int {
        return 112
    }
}
