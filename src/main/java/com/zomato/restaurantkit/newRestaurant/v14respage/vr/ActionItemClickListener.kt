/*
 * Single-method functional interface, so a lambda can receive the clicked ActionItemData.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import com.zomato.ui.atomiclib.data.action.ActionItemData

fun interface ActionItemClickListener {
    fun onActionItemClick(actionData: ActionItemData)
}
