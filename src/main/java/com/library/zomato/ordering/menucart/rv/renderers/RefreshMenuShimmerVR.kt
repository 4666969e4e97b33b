/*
 * Renders the refresh shimmer with a RefreshMenuShimmerView built in code, not from a layout. The
 * view is wrapped in a BaseTypedViewRenderer holder. Only the data class reaches
 * BaseSpanViewRenderer, so its span setting is whatever that base class uses by default.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.menucart.rv.RefreshMenuShimmerView
import com.library.zomato.ordering.menucart.rv.data.RefreshMenuShimmerData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSpanViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class RefreshMenuShimmerVR : BaseSpanViewRenderer<RefreshMenuShimmerData, BaseTypedViewRenderer<RefreshMenuShimmerData>>(RefreshMenuShimmerData::class.java) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<RefreshMenuShimmerData> {
        val view = RefreshMenuShimmerView(parent.context)
        return BaseTypedViewRenderer(view, view)
    }

}
