package com.zomato.ui.lib.organisms.snippets.crystal.generic

/**
 * Scrolls the tip row so a pill near an edge is brought further into view.
 */
class TipOptionScrollRunnable(
    private val view: CartRiderTipOptionView,
    private val startX: Int,
    private val viewWidth: Int
) : Runnable {
    override fun run() {
        val screenWidth = view.context.resources.displayMetrics.widthPixels
        // A pill reaching the right screen edge scrolls past its right end; one at x 0 scrolls
        // left by its width.
        if (startX + viewWidth >= screenWidth) {
            view.smoothScrollTo(startX + viewWidth, 0)
        } else if (startX == 0) {
            view.smoothScrollTo(0 - viewWidth, 0)
        }
    }
}
