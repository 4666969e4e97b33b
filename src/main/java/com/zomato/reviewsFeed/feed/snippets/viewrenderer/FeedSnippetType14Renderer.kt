/*
 * Renders FeedSnippetType14Data by inflating the type 14 layout into a FeedSnippetType14ViewHolder
 * that holds the listener. All binding is handed to the holder's setData, so this renderer only
 * chooses the layout and passes the item through.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType14Data
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType14ViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class FeedSnippetType14Renderer(private val listener: FeedSnippetType14ViewHolder.FeedSnippetType14Listener?) : ViewRenderer<FeedSnippetType14Data, FeedSnippetType14ViewHolder>(
    FeedSnippetType14Data::class.java) {

    override fun bindView(item: FeedSnippetType14Data, holder: FeedSnippetType14ViewHolder?) {
        super.bindView(item, holder)

        // If the holder is null, nothing is bound.
        holder?.setData(item)
    }

    override fun createViewHolder(parent: ViewGroup): FeedSnippetType14ViewHolder {
        val inflate: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_feed_snippet_type_14, parent, false)
        return FeedSnippetType14ViewHolder(inflate, listener)
    }
}
