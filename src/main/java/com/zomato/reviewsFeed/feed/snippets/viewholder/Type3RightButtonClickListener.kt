/*
 * Debounced handler for a PersonSnippetViewHolder's toggle button that reads the holder's fields
 * on each click.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View

import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener

class Type3RightButtonClickListener(val holder: PersonSnippetViewHolder) : DebouncedOnClickListener() {

    override fun onDebouncedClick(v: View) {
        // Still fires when rightButton or its clickAction is null, sending null.
        holder.listener?.onFeedSnippetType3RightButtonClicked(holder.viewModel?.data?.rightButton?.clickAction, holder.toggleButton)
    }

}
