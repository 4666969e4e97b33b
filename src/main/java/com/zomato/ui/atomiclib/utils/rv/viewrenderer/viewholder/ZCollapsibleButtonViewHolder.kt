package com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder

import android.view.View
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.utils.recyclerview.CollapsibleItemClickListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

/**
 * Row of a see more / see less button: a tap hands the bound data to the listener.
 */
class ZCollapsibleButtonViewHolder(itemView: View, val listener: CollapsibleItemClickListener?) :
    BaseTypedViewRenderer<ZCollapsibleButtonRendererData>(itemView) {

    var collapsibleData: ZCollapsibleButtonRendererData? = null
        private set

    override fun setData(data: ZCollapsibleButtonRendererData?) {
        collapsibleData = data
        itemView.setOnClickListener { collapsibleData?.let { listener?.onCollapsibleItemClicked(it) } }
    }
}
