package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.utils

class ScrollToTipRunnable(
    private val tipView: CartRiderTipSnippetOptionView,
    private val pillX: Int,
    private val pillWidth: Int
) : Runnable {
    override fun run() {
        val displayMetrics = tipView.context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels

        // Bring a pill that ends past the screen edge into view; a pill at the start scrolls back to the beginning.
        when {
            (pillX + pillWidth) >= screenWidth -> {
                val scrollX = pillX + pillWidth
                tipView.smoothScrollTo(scrollX, 0)
            }
            pillX == 0 -> {
                // A negative target clamps to the start of the row.
                tipView.smoothScrollTo(-pillWidth, 0)
            }
        }
    }
}
