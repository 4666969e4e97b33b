/*
 * Holds the bar row's data for binding: setItem stores an ItemResInfoBarData and calls
 * notifyChange so bound views refresh, and getButtonAt reads one button by position.
 */
package com.application.zomato.newRestaurant.viewholders

import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.ResPageActions
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class ItemResInfoBarViewModel(val actionListener: ResPageActions) : ItemViewModel() {
    var barData: ItemResInfoBarData? = null

    fun getButtonAt(index: Int): UserActionButton? {
        val buttons = barData?.buttons
        // Missing data or an index past the end gives null, e.g. index 2 when there are two
        // buttons.
        if (buttons != null && buttons.size > index) {
            return buttons[index]
        }
        return null
    }

    override fun setItem(item: Any?) {
        barData = item as ItemResInfoBarData?
        notifyChange()
    }
}
