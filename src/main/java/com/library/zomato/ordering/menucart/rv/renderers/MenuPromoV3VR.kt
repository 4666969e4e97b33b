/*
 * Renders MenuPromoV3Data as a MenuPromoV3View rail item, which is sized with
 * items_per_screen_menu_promo_rail_3 and wrapped in MenuPromoRenderer. Each bind hands the whole
 * item to the holder through setData.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.MenuPromoV3Data
import com.library.zomato.ordering.menucart.rv.viewholders.MenuPromoV3View
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseDataRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.setItemsPerScreenWidth

class MenuPromoV3VR(
    val interactionListener: MenuPromoV3View.PromoCommunicator? = null,
    layoutMode: Int = 1
) : BaseDataRenderer<MenuPromoV3Data>(
    MenuPromoV3Data::class.java
) {

    override fun bindView(item: MenuPromoV3Data, holder: BaseTypedViewRenderer<MenuPromoV3Data>?) {
        // The base bind runs first, so setData receives the item only after the base renderer's
        // own binding is done.
        super.bindView(item, holder)
        holder?.setData(item)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = MenuPromoV3View(
            parent.context,
            communicator = interactionListener
        )
        // The width is set once, when the holder is created, so every rail item gets the same size
        // whatever data it later binds.
        view.setItemsPerScreenWidth(R.dimen.items_per_screen_menu_promo_rail_3, 2)
        return MenuPromoRenderer(view)
    }

}
