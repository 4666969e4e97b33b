/*
 * Creates view holders for MenuPromoV2Data from menu_promos_v2_view, sizing them by layoutMode.
 * Binding is left to the base renderer and MenuPromoViewHolder.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.MenuPromoV2Data
import com.library.zomato.ordering.menucart.rv.viewholders.MenuPromoViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.setItemsPerScreenWidth

class MenuPromoV2VR(
    val interactionListener: MenuPromoViewHolder.PromoListener? = null,
    val layoutMode: Int = 1
) : BaseRenderer<MenuPromoV2Data>(MenuPromoV2Data::class.java, 2) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.menu_promos_v2_view, parent, false)

        // Mode 1 sizes the view with items_per_screen_menu_promo, with 2 as the other argument.
        // Any other mode makes it fill the parent's width. The same mode is also passed on to
        // MenuPromoViewHolder.
        if (layoutMode == 1) {
            view.setItemsPerScreenWidth(R.dimen.items_per_screen_menu_promo, 2)
        } else {
            view.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }

        return BaseTypedViewRenderer(view, MenuPromoViewHolder(view, interactionListener, layoutMode))
    }
}
