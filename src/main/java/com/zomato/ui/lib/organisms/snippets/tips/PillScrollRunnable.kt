/*
 * When run, scrolls the tip options to a pill's right edge if that edge reaches the screen width,
 * or left by the pill's width if it starts at x zero.
 */
package com.zomato.ui.lib.organisms.snippets.tips

class PillScrollRunnable(
    private val viewHolder: TipOptionViewHolder,
    private val startX: Int,
    private val viewWidth: Int
) : Runnable {
    override fun run() {
        val screenWidth = viewHolder.context.resources.displayMetrics.widthPixels
        if (startX + viewWidth >= screenWidth) {
            viewHolder.smoothScrollTo(startX + viewWidth, 0)
        } else if (startX == 0) {
            viewHolder.smoothScrollTo(0 - viewWidth, 0)
        }
    }
}
