/*
 * Action item data that also carries a snippet title; it passes null, the action data and the
 * identifier to ActionItemData, with the identifier defaulting to Int.MIN_VALUE.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import com.zomato.ui.atomiclib.data.action.ActionItemData

data class SectionFooterActionItemData(
    var snippetTitle: String?,
    val _actionData: Any?, var _actionIdentifier: Int = Int.MIN_VALUE
) : ActionItemData(null, _actionData, _actionIdentifier)
