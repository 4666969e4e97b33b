package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.zomato.zdatakit.restaurantModals.TextAndColorObject

/**
 * Rows are typed as Any, so callers must check each element's type before binding it to a view.
 */
interface MenuRowsProvider {
    fun buildItemRows(
        data: MenuDisplayData,
        menuItem: ZMenuItem,
        itemPosition: Int,
        rows: ArrayList<Any>
    ): ArrayList<Any>

    fun buildDescriptionRows(
        data: MenuDisplayData,
        rows: ArrayList<Any>,
        textAndColorObject: TextAndColorObject?
    ): ArrayList<Any>

    fun buildHeaderRows(listener: MenuItemViewHolderListener): ArrayList<Any>
}
