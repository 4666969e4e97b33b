/*
 * Plan detail row holding a title, subtitle, price, duration, description, action URL and an
 * optional image, reported as view type 101.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.zomato.android.zcommons.recyclerview.RecyclerItemData

class PlanDetailsRvData (
    val title: String?,
    val subtitle: String?,
    val price: String?,
    val duration: String?,
    val description: String?,
    val actionUrl: String?,
    extra: String?,
    val imageUrl: String? = null
) : RecyclerItemData {

    override fun getType(): Int {
        return 101
    }
}
