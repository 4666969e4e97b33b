/*
 * Creates one ZDineMenuSubOrderHeaderView per holder, wrapped in BaseTypedViewRenderer, and hands
 * every view the same listener.
 */
package com.library.zomato.ordering.dine.commons.snippets.suborderHeader

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * Renders ZDineMenuSubOrderHeaderData rows; header taps go to the given listener.
 */
class DineMenuSubOrderHeaderVR(val interaction: ZDineMenuSubOrderHeaderView.SubOrderHeaderListener? = null) :
    BaseViewRenderer<ZDineMenuSubOrderHeaderData>(ZDineMenuSubOrderHeaderData::class.java) {
    /**
     * Only view creation is overridden here; binding a row to its view is left to
     * BaseViewRenderer.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseTypedViewRenderer<ZDineMenuSubOrderHeaderData>(
            ZDineMenuSubOrderHeaderView(
                parent.context,
                interaction = interaction
            )
        )
    }
}
