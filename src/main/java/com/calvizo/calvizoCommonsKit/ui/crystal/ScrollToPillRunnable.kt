/*
 * Scrolls the tip row toward a pill: one whose right edge passes the screen width scrolls by the
 * overflow, and one at x 0 scrolls to the start.
 */
package com.calvizo.calvizoCommonsKit.ui.crystal

class ScrollToPillRunnable(
  private val view: CartRiderTipOptionView,
  private val pillLeft: Int,
  private val pillWidth: Int,
) : Runnable {
  override fun run() {
    val screenWidth = view.context.resources.displayMetrics.widthPixels
    val pillRight = pillLeft + pillWidth
    if (pillRight >= screenWidth)
      view.smoothScrollTo(pillRight - screenWidth, 0)
    else if (pillLeft == 0)
      view.smoothScrollTo(-pillWidth, 0)
  }
}
