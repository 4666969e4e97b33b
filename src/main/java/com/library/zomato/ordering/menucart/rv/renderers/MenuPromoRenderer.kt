/*
 * Ties one MenuPromoV3View to attach and detach events. Attaching reports the promo as viewed at
 * most once per promoData, and detaching stops its pending animation work.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import com.library.zomato.ordering.data.MenuPromoV3Data
import com.library.zomato.ordering.menucart.rv.viewholders.MenuPromoV3View
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewAttachRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class MenuPromoRenderer(val viewHolder: MenuPromoV3View) : ViewAttachRenderer<MenuPromoV3Data>(viewHolder, viewHolder), ViewRenderer {

    override fun onAttachToWindow() {
        viewHolder.promoData?.let {
            // isTracked is set after the callback, so later attaches of the same promoData report
            // nothing.
            if (!it.isTracked) {
                viewHolder.communicator?.onPromoViewed(it)
                viewHolder.promoData?.isTracked = true
            }
        }
    }

    override fun onDetachFromWindow() {
        // Clears the pending callbacks of the view's animationHandler, so no restart runs after detach.
        viewHolder.animationHandler.removeCallbacksAndMessages(null)
    }
}
