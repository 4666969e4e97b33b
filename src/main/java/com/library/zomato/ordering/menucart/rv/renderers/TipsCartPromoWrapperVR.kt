/*
 * Renders the tips promo in the cart with a TipsCartPromoView built in code and given the listener
 * passed at construction. spanCount, 1 by default, is forwarded to BaseSpanViewRenderer, so each
 * instance can set the span of its rows.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.data.TipsCartPromoWrapper
import com.library.zomato.ordering.menucart.rv.viewholders.TipsCartPromoView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSpanViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class TipsCartPromoWrapperVR (
        val interactionListener: TipsCartPromoView.TipsCartActionListener? = null,
        spanCount : Int = 1) : BaseSpanViewRenderer<TipsCartPromoWrapper,BaseTypedViewRenderer<TipsCartPromoWrapper>>
(TipsCartPromoWrapper::class.java,spanCount){

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<TipsCartPromoWrapper> {
        val view = TipsCartPromoView(parent.context,actionListener = interactionListener)
        return BaseTypedViewRenderer(view, view)
    }

}
