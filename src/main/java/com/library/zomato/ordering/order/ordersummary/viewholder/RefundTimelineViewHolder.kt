/*
 * Holds the refund timeline view of a row in the order summary list, found by id once when the
 * holder is created.
 */
package com.library.zomato.ordering.order.ordersummary.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineType2VH

class RefundTimelineViewHolder : RecyclerView.ViewHolder {
    val timelineView: TimelineType2VH
    constructor(itemView: View) : super(itemView) {
        timelineView = itemView.findViewById(R.id.refund_timeline_container)
    }
}
