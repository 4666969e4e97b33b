/*
 * Row holding a list of plan sections with a mutable selectedIndex, so the chosen plan can change
 * in place. View type 106.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.application.zomato.red.data.PlanSectionItem
import com.zomato.android.zcommons.recyclerview.RecyclerItemData

class PlanListRvData(
    val data: List<PlanSectionItem>,
    var selectedIndex: Int
) : RecyclerItemData {
    override fun getType(): Int {
        return 106
    }
}
