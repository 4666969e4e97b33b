/*
 * Renders subcategory rail items as a MenuSubcategoryRailItemView, wrapped in a
 * MenuSubcategoryRailItemRenderer that serves as the GenericViewHolder and also receives this
 * renderer. Partial updates arrive through rebindView, which forwards each
 * MenuSubcategoryRailItemData.Payload to the view's bindPayload.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.menucart.rv.data.MenuSubcategoryRailItemData
import com.library.zomato.ordering.menucart.rv.viewholders.MenuSubcategoryRailItemView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.GenericViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRendererWithPayloads

class MenuSubcategoryRailItemRenderer2(val listener: MenuSubcategoryRailItemView.Interaction?) :
    ViewRendererWithPayloads<MenuSubcategoryRailItemData, GenericViewHolder<MenuSubcategoryRailItemData>>(
        MenuSubcategoryRailItemData::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): GenericViewHolder<MenuSubcategoryRailItemData> =
        MenuSubcategoryRailItemRenderer(MenuSubcategoryRailItemView(parent.context, interaction = listener), this)

    override fun rebindView(
        item: MenuSubcategoryRailItemData,
        holder: GenericViewHolder<MenuSubcategoryRailItemData>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // The safe cast leaves view null for a null holder or for an itemView of another type, and
        // the payloads are then not applied. Payloads of any other type are ignored.
        val view = holder?.itemView as? MenuSubcategoryRailItemView
        for (payload in payloads) {
            if (payload is MenuSubcategoryRailItemData.Payload) {
                view?.bindPayload(payload)
            }
        }
    }
}
