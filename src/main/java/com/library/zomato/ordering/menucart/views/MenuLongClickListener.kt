/*
 * Handles long presses for two unrelated views, selected by kind. Kind 0 treats target as a
 * MenuStoriesFragment, flags the pause as touch-driven and pauses its progress animation and
 * video. Any other kind reports a title long-press from the order history snippet to its
 * interaction.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.OrderHistorySnippetType1

class MenuLongClickListener(private val target: Any, private val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // Both branches return true, so the long press is always consumed.
        return when (kind) {
            0 -> {
                (target as MenuStoriesFragment).isPausedByTouch = true
                target.progressAnimator?.pause()
                target.videoController?.pausePlayback()
                true
            }
            else -> {
                (target as OrderHistorySnippetType1).interaction?.onOrderHistoryType1SnippetTitleContainerLongPressed(target.data!!)
                true
            }
        }
    }
}
