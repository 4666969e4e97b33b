/*
 * Recycler row for one FAQ entry with view type 103. isSelected is mutable, so the row's selection
 * can be toggled in place without replacing the object.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.application.zomato.red.data.FaqPlanSectionItem
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ItemFaqSectionData(val data: FaqPlanSectionItem, var isSelected: Boolean = false) : RecyclerItemData, UniversalRvData{
    override fun getType(): Int {
        return 103
    }
}
