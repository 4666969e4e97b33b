package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * A long press on a comment card hands its long-press action and the comment to the listener.
 */
class FeedCardLongClickListener(
    val data: FeedSnippetType11Data,
    val holder: FeedSnippetType11ViewHolder,
    val actionItemData: ActionItemData
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        holder.listener?.onFeedType11LongPress(actionItemData, data)
        return true
    }
}
