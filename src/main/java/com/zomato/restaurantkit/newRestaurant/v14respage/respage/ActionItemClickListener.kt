/*
 * A single-method callback for a clicked action item, which may be null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ActionItemClickListener {
    fun onActionItemClick(actionItemData: ActionItemData?)
}
