package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import com.application.zomato.R

/**
 * [Runnable] that sets the holder's type6 container width to its measured
 * height × [widthRatio]. When the resulting content start margin differs from
 * the one stored in the holder's data, it updates the data, the start spacing
 * decoration and refreshes adapter position 0.
 */
class ItemWidthUpdater(
        val holder: HorizontalListOverlayViewHolder,
        val widthRatio: Float
) : Runnable {

  /**
   * Must run after layout, since a zero measured height gives a zero width.
   */
  override fun run() {
    val resolvedHeight = holder.type6Container.measuredHeight
    // Example: a 200 px height with ratio 0.75 gives a width of 150 px.
    val resolvedWidth = (resolvedHeight * widthRatio).toInt()

    // Update the type6 container layout params
    holder.type6Container.layoutParams = holder.type6Container.layoutParams.apply {
      width = resolvedWidth
    }

    // Calculate the content start margin = container_width + base_spacing
    val contentStartMargin = resolvedWidth + holder.recyclerView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    // Update the snippet data's marginStart if it changed
    if (holder.rvData?.marginStart != contentStartMargin) {
      // Updating only on change avoids refreshing position 0 on every run; with null rvData the
      // comparison is always unequal.
      holder.rvData?.marginStart = contentStartMargin

      // Update the spacing decoration in-place
      holder.startSpacingDecoration?.leftSpacing = contentStartMargin

      // Refresh position 0 to reflect the new margin
      holder.getAdapter().notifyItemChanged(0)
    }
  }
}
