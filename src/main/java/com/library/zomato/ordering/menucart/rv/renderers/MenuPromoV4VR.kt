/*
 * Creates a CarouselVH for each PromoCarouselData row and passes the optional PromoV4View listener
 * as its communicator. Binding is left to the base renderer.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.PromoCarouselData
import com.library.zomato.ordering.menucart.rv.viewholders.CarouselVH
import com.library.zomato.ordering.menucart.rv.viewholders.PromoV4View
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class MenuPromoV4VR(val interactionListener: PromoV4View.PromoListener? = null) :
    BaseRenderer<PromoCarouselData>(PromoCarouselData::class.java, 1) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = CarouselVH(
            parent.context,
            communicator = interactionListener
        )
        // The carousel serves as both the item view and the typed view, so one object is the
        // holder's view and its data target.
        return BaseTypedViewRenderer(view, view)
    }
}
