/*
 * Tears down a tooltip overlay when clicked: it removes the overlay frame from its parent and
 * unregisters the layout listener from the tooltip's anchor view.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class DismissOverlayClickListener(
    val parentView: ViewGroup?,
    val grandParentFrame: FrameLayout,
    val owner: TooltipInfo,
    val globalLayoutListener: TooltipLayoutListener
) : View.OnClickListener {
    override fun onClick(v: View?) {
        parentView?.removeView(grandParentFrame)
        owner.anchorView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }
}
