/*
 * Turns a debounced tap on one horizontal button into a listener call that carries the post, the
 * button's index and the button data at that index.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.SafeListUtils

class HorizontalButtonClickListener(
    val viewHolder: HorizontalButtonsSnippetViewHolder,
    val position: Int
) : DebouncedOnClickListener() {

    override fun onDebouncedClick(view: View) {

        val vm = viewHolder.vm ?: return
        val feedPost = vm.data ?: return
        val listener = viewHolder.listener ?: return

        // This is null when the post has no buttons or no entry at this index, and the listener is
        // still called.
        val toggleButton = feedPost.horizontalButtons?.let { SafeListUtils.getItemAt(position, it) }
        listener.onHorizontalButtonClicked(feedPost, position, toggleButton)
    }
}
