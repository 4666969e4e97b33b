/*
 * Debounced follow-button handler that reads the holder's current data on each click.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View

import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener

class Type1FollowClickListener(val holder: Type1FollowCardViewHolder) : DebouncedOnClickListener() {

    override fun onDebouncedClick(v: View) {
        // Does nothing without a rightToggleButton, but the id it sends may still be null.
        holder.viewModel?.data?.rightToggleButton?.let { button ->
            holder.listener?.onFeedSnippetType1FollowClicked(holder.viewModel?.data?.id, button)
        }
    }

}
