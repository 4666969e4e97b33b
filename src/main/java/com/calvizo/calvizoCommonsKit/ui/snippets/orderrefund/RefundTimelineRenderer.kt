/*
 * Builds each list cell for RefundTimelineData as a RefundTimelineView. The view gets the
 * interaction passed to this renderer, is sized to the parent's full width and to its own content
 * height, and is then wrapped in a BaseTypedViewRenderer.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class RefundTimelineRenderer(private val interaction: TimelineType2VH.Interaction) : BaseViewRenderer<RefundTimelineData>(RefundTimelineData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RefundTimelineView(parent.context, interaction = interaction).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }.let { BaseTypedViewRenderer(it, it) }
    }
}
