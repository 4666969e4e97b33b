/*
 * Declares the builders for menu list content. Item rows come from one ZMenuItem with its position
 * and the cart list. Description rows come from the cart and optional text and color data. Header
 * view renderers are wired to a MenuItemViewHolderListener for image item events.
 */
package com.library.zomato.ordering.menucart.helpers

import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.zdatakit.restaurantModals.TextAndColorObject

/**
 * The rows and renderers that the menu's item and description lists are built from.
 */
interface MenuRowsProvider {
    fun buildItemRows(
        curatorModel: MenuDisplayData,
        menuItem: ZMenuItem,
        position: Int,
        menuCart: ArrayList<ZMenuItem>
    ): ArrayList<UniversalRvData>

    fun buildDescriptionRows(
        curatorModel: MenuDisplayData,
        cart: ArrayList<ZMenuItem>,
        desc: TextAndColorObject?
    ): ArrayList<UniversalRvData>

    /**
     * Returns renderers, not rows: each pairs a row data type with its view holder.
     */
    fun buildHeaderRows(communicator: MenuItemViewHolderListener): ArrayList<ViewRenderer<out UniversalRvData, out RecyclerView.ViewHolder?>>
}
