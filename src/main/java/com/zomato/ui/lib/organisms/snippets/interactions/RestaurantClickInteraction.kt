package com.zomato.ui.lib.organisms.snippets.interactions

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

/**
 * A tap on a restaurant card: the card's data, its click action and its secondary action.
 */
interface RestaurantClickInteraction : RestaurantInteraction {
    fun onRestaurantClick(data: ZResCardBaseData?, clickAction: ActionItemData?, secondaryClickAction: ActionItemData?)
}
