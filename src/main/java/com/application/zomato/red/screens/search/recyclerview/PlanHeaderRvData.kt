/*
 * Plan header row with view type 100. GoldPlanItemDecorator skips its offsets and drops the top
 * padding of the row right after it at position 1.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.zomato.android.zcommons.recyclerview.RecyclerItemData

class PlanHeaderRvData (
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val actionUrl: String?,
    extra: String?,
    val subtitleColor: String? = null,
    val icon: String? = null
) : RecyclerItemData {

    override fun getType(): Int {
        return 100
    }
}
