/*
 * Holds the title, subtitle and circular image of a feed row and turns a tap anywhere on the row
 * into a listener call. The views are filled from outside. Data must be assigned first, because
 * the click handler passes that item and its tracking list.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostComparable
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType13Data
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.uitracking.TrackingData

class FeedSnippetType13ViewHolder(
    itemView: View,
    val listener: FeedSnippetType13Listener?
) : RecyclerView.ViewHolder(itemView) {
    interface FeedSnippetType13Listener {
        fun onFeedSnippetType13LayoutClicked(
            feedPost: FeedPostComparable,
            tracking: List<TrackingData>?
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val title: ZTextView = itemView.findViewById(R.id.title)
    val subtitle: ZTextView =
        itemView.findViewById(R.id.subtitle)
    val image: ZCircularImageView =
        itemView.findViewById(R.id.image)
    var data: FeedSnippetType13Data? = null

    init {
        // No call is made if either data or the listener is null.
        itemView.setOnClickListener {
            data?.let { listener?.onFeedSnippetType13LayoutClicked(it, it.tracking) }
        }
    }
}
