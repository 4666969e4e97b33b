/*
 * Row wrapping one SuspendedPlanSection, reported to the recycler adapter as view type 107.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.application.zomato.red.data.SuspendedPlanSection
import com.zomato.android.zcommons.recyclerview.RecyclerItemData

class SuspendedPlanRvData(val data: SuspendedPlanSection) : RecyclerItemData {
    override fun getType(): Int {
        return 107
    }
}
