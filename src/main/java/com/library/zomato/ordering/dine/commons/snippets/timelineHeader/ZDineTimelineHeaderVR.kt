package com.library.zomato.ordering.dine.commons.snippets.timelineHeader

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * Renders ZDineTimelineHeaderData rows; every view it creates gets the same interaction, and null
 * means taps on the header do nothing.
 */
class ZDineTimelineHeaderVR(val interaction: TimelineHeaderView.TimelineInteraction? = null) :
    BaseViewRenderer<ZDineTimelineHeaderData>(ZDineTimelineHeaderData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseTypedViewRenderer<ZDineTimelineHeaderData>(
            TimelineHeaderView(parent.context, interaction = interaction)
        )
    }
}
