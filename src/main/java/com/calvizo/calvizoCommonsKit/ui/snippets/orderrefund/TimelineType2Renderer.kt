/*
 * Builds each list cell for TimelineDataType2 as a TimelineType2VH. The view receives the
 * renderer's interaction, is sized to the parent's full width and to its own content height, and
 * is then wrapped in a BaseTypedViewRenderer. The same setup appears in the refund renderer, but
 * that one builds a different view type.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class TimelineType2Renderer(
    private val interaction: TimelineType2VH.Interaction
) : BaseViewRenderer<TimelineDataType2>(
    TimelineDataType2::class.java
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TimelineType2VH(parent.context, interaction = interaction).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }.let {
            BaseTypedViewRenderer(it, it)
        }
    }
}
