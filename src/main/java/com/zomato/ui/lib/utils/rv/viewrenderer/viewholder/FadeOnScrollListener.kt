package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType4Data
import com.zomato.ui.lib.utils.rv.viewrenderer.base.HorizontalListOverlayVR

/**
 * Scroll listener for [HorizontalListOverlayViewHolder]'s RecyclerView.
 *
 * Accumulates the horizontal scroll offset in [bgVMData] and fades [fadeView]
 * in or out as the list reaches its end, storing the offset as the view's tag.
 */
class FadeOnScrollListener(
        val holder: HorizontalListOverlayViewHolder,
        val bgVMData: BGLayoutType4Data?,
        layout: LinearLayout?
) : RecyclerView.OnScrollListener() {

  val fadeView: View? = layout

  /**
   * Always true, so the fade branches depend only on fadeView being non-null.
   */
  val fadeEnabled: Boolean = true

  // Pre-compute the threshold once.
  val thresholdPx: Float =
      HorizontalListOverlayVR.run { 50.widthPercent(holder.itemView.context) }.toFloat() * 2

  /**
   * Returns at once with no BG data, leaving the offset and the view untouched.
   */
  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    val bgData = bgVMData ?: return
    val lm = recyclerView.layoutManager as? LinearLayoutManager

    // Horizontal scroll: update cumulative offset
    bgData.scrollOffset += dx

    // Get adapter item count to determine end position
    val itemCount = holder.getAdapter().items?.size
    // Example: with an offset of 1000 and threshold 400, alpha is 600 / 1000 = 0.6. A zero offset
    // divides by zero; the NaN fails the range check.
    val maxOffsetForFade = bgData.scrollOffset - thresholdPx

    val alpha = maxOffsetForFade / bgData.scrollOffset

    // Fades only when the last fully visible item is the final one and the first fully visible
    // item is the one before it.
    if (alpha in 0f..1f &&
            lm?.findLastCompletelyVisibleItemPosition() == itemCount?.minus(1) &&
            lm?.findFirstCompletelyVisibleItemPosition() == itemCount?.minus(2)
    ) {
      if (alpha < 0.9 && fadeEnabled && fadeView != null) {
        ViewCompat.setElevation(fadeView, 0f)
      }
      fadeView?.alpha = alpha
    }

    val lastVisiblePosition: Int = lm?.findLastVisibleItemPosition() ?: -1
    // Shows the fade view fully only when the last visible position is past the second-to-last
    // item and the list is not at its very start; otherwise it is hidden.
    if (!(itemCount != null && lastVisiblePosition == itemCount - 2) &&
            lastVisiblePosition > (itemCount?.minus(2) ?: 0) &&
            !(lm != null && lm.findLastVisibleItemPosition() == 0 && lm.findFirstVisibleItemPosition() == 0)
    ) {
      if (!recyclerView.canScrollHorizontally(dx)) {
        // RecyclerView has reached its horizontal boundary.
        if (fadeEnabled && fadeView != null) ViewCompat.setElevation(fadeView, 10f)
        fadeView?.alpha = 1f
      }
    } else {
      fadeView?.alpha = 0.0f
      if (fadeView != null) ViewCompat.setElevation(fadeView, 0f)
    }

    // Store the cumulative scroll offset
    fadeView?.tag = bgData.scrollOffset
  }
}
