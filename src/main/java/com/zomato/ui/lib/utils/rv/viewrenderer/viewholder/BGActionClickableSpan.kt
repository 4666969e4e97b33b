package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.text.style.ClickableSpan
import android.view.View
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType1Data

/**
 * A [ClickableSpan] that passes the click action of [data]'s action button to the
 * holder's BG action listener.
 */
class BGActionClickableSpan(
    val holder: HorizontalListOverlayViewHolder,
    val data: BGLayoutType1Data
) : ClickableSpan() {
  /**
   * Does nothing when no listener is set; a null action button passes a null action.
   */
  override fun onClick(widget: View) {
    holder.bgActionListener?.onBGActionButtonClicked(data.actionButton?.clickAction)
  }
}
