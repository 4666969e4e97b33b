/*
 * Posts one tracking event for each menu whose categories are non-empty and whose first category
 * has items. Ranks are numbered 1, 2, … among only those menus.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl

suspend fun triggerMenuLoadEventTracking(
    data: ZMenuInfo,
    orderType: OrderType,
    sessionId: String?,
) {
    var rank = 1
    data.menus?.forEach {
        // Counts items across all categories, not only the first one.
        val totalItems = it.categories?.flatMap { it.items }?.size ?: 0
        if ((it.categories?.size ?: 0) > 0 && (it.categories?.firstOrNull()?.items?.size ?: 0) > 0) {
            // A missing restaurant id is sent as 0, and a null sessionId as "".
            MenuTrackingImpl.postO2MenuCategoryPresent(
                data.restaurant?.id ?: 0,
                it,
                orderType,
                totalItems,
                rank.toString(),
                sessionId ?: "",
            )
            // Skipped menus don't consume a rank. If menus A, B and C are tracked and B has no
            // categories, A gets "1" and C gets "2".
            rank += 1
        }
    }
}
