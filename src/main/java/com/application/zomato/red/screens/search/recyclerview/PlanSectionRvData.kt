/*
 * Row for one plan section whose expanded flag is mutable, so it can be flipped without rebuilding
 * the item. View type 105.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.application.zomato.red.data.PlanSectionItem
import com.zomato.android.zcommons.recyclerview.RecyclerItemData

class PlanSectionRvData(
    val data: PlanSectionItem,
    var expanded: Boolean,
    extra: Int
) : RecyclerItemData {
    override fun getType(): Int {
        return 105
    }
}
