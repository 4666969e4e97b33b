/*
 * Holds one subcategory rail item view and reports through the controller's listener each time
 * that view is attached to the window.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import com.library.zomato.ordering.menucart.rv.data.MenuSubcategoryRailItemData
import com.library.zomato.ordering.menucart.rv.viewholders.MenuSubcategoryRailItemView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.GenericViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class MenuSubcategoryRailItemRenderer(
    val railItemView: MenuSubcategoryRailItemView,
    val controller: MenuSubcategoryRailItemRenderer2
) : GenericViewHolder<MenuSubcategoryRailItemData>(railItemView, railItemView), ViewRenderer {
    override fun onAttachToWindow() {
        // If the controller has no listener, nothing is reported. Otherwise the view's currentData
        // is passed on each attach.
        controller.listener?.onItemViewed(railItemView.currentData)
    }
}
