/*
 * Creates a PromoCarouselV6View for each PromoCarouselV6Data row and passes the optional
 * MenuPromoV6Listener as its communicator. Binding is left to the base renderer.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.PromoCarouselV6Data
import com.library.zomato.ordering.menucart.rv.viewholders.MenuPromoV6Callbacks
import com.library.zomato.ordering.menucart.rv.viewholders.PromoCarouselV6View
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class MenuPromoV6VR(val interactionListener: MenuPromoV6Callbacks.MenuPromoV6Listener? = null) :
    BaseRenderer<PromoCarouselV6Data>(
        PromoCarouselV6Data::class.java,
        1
    ) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Without a listener the carousel is still created, with a null communicator, and it
        // serves as both the item view and the typed view.
        val view = PromoCarouselV6View(parent.context, communicator = interactionListener)
        return BaseTypedViewRenderer(view, view)
    }
}
