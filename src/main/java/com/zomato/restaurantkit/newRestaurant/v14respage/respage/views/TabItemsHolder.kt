package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.helper.TabItemsDecoration
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

/**
 * Supplies the tab rows of the page list to the tab divider decoration; positions out of range or
 * items that are not tab snippets yield null, so they get no divider.
 */
class TabItemsHolder(private val activity: RestaurantActivity) : TabItemsDecoration.DataProvider {
    override fun getItemAt(position: Int): UniversalRvData? {
        return ListUtils2.getItemSafely(position, activity.adapter?.items) as? BaseTabSnippet
    }
}
