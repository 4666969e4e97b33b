/*
 * Link row with a title, subtitle, action URL and an optional image, view type 109.
 * GoldPlanItemDecorator gives it default padding.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.zomato.android.zcommons.recyclerview.RecyclerItemData

class PlanLinkRvData(
    val title: String?,
    val subtitle: String?,
    val actionUrl: String?,
    val imageUrl: String? = null
) : RecyclerItemData {

    override fun getType(): Int {
        return 109
    }
}
