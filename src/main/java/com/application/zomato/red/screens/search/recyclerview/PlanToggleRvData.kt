/*
 * Toggle row with a title, subtitle, action URL and an optional image. enabled defaults to true
 * and can be changed in place. View type 111.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.zomato.android.zcommons.recyclerview.RecyclerItemData

class PlanToggleRvData(
    val title: String?,
    val subtitle: String?,
    val actionUrl: String?,
    var enabled: Boolean = true,
    val imageUrl: String? = null
) : RecyclerItemData {

    override fun getType(): Int {
        return 111
    }
}
