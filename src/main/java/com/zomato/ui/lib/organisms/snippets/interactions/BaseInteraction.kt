/*
 * Callback for a restaurant tap that receives the card's data and its two action items, any of
 * which may be null; it is typed as the RestaurantInteraction marker.
 */
package com.zomato.ui.lib.organisms.snippets.interactions

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

interface BaseInteraction : RestaurantInteraction {
    fun onRestaurantClick(restaurantData: ZResCardBaseData?, actionItem1: ActionItemData?, actionItem2: ActionItemData?)
}
