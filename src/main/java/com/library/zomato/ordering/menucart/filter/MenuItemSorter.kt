/*
 * Declares one sorting step: an implementation takes a sorting type, a MenuHelper, the menu
 * display data and a menu tab, and returns the ordered recycler rows as an ArrayList of
 * UniversalRvData.
 */
package com.library.zomato.ordering.menucart.filter

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.menucart.helpers.MenuHelper
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.models.MenuSortingType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface MenuItemSorter {
    fun sortItems(
        type: MenuSortingType,
        menuHelper: MenuHelper,
        displayData: MenuDisplayData,
        menuTab: ZMenuTab
    ): ArrayList<UniversalRvData>
}
