/*
 * Holds the views of a feed row with a title, a flowing set of tags and a rating, and reports taps
 * on the whole row. The caller assigns data and fills the views; this class only wires the row
 * click, which forwards the data item and its tracking list to the optional listener.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostComparable
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType12Data
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.uitracking.TrackingData

class FeedSnippetType12ViewHolder(
    itemView: View,
    val listener: FeedSnippetType12Listener?
) : RecyclerView.ViewHolder(itemView) {
    interface FeedSnippetType12Listener {
        fun onFeedSnippetType12LayoutClicked(
            feedPost: FeedPostComparable,
            tracking: List<TrackingData>?
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var data: FeedSnippetType12Data? = null
    val title: ZTextView = itemView.findViewById(R.id.title)
    val tagsContainer: FlowLayout = itemView.findViewById(R.id.tags_container)
    val ratingView: RatingSnippetItem = itemView.findViewById(R.id.rating_view)

    init {
        // The tap is ignored while data is null, so a tap before binding reaches no listener.
        itemView.setOnClickListener {
            data?.let { listener?.onFeedSnippetType12LayoutClicked(it, it.tracking) }
        }
    }
}
