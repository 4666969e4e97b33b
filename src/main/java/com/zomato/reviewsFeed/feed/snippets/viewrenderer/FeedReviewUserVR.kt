/*
 * Renders TruncatedTextSnippetData items in a list. createViewHolder inflates
 * item_truncated_text_snippet into a TruncatedTextSnippetViewHolder that gets the renderer's
 * listener, and bindView runs the base binding before handing the item to the holder.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.reviewsFeed.feed.snippets.models.TruncatedTextSnippetData
import com.zomato.reviewsFeed.feed.snippets.viewholder.TruncatedTextSnippetViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class FeedReviewUserVR(val listener: TruncatedTextSnippetViewHolder.Interaction?) :
    ViewRenderer<TruncatedTextSnippetData, TruncatedTextSnippetViewHolder>(
        TruncatedTextSnippetData::class.java
    ) {
    override fun bindView(
        item: TruncatedTextSnippetData,
        holder: TruncatedTextSnippetViewHolder?
    ) {
        super.bindView(item, holder)
        // Binding is skipped when no holder is given.
        holder?.bindData(item)
    }

    override fun createViewHolder(parent: ViewGroup): TruncatedTextSnippetViewHolder {
        // attachToRoot is false, so the parent only supplies layout params; every holder receives
        // the same listener, which may be null.
        return TruncatedTextSnippetViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_truncated_text_snippet, parent, false), listener
        )
    }
}
