/*
 * On any touch, removes the tooltip's frame from its parent and unregisters the anchor's
 * global-layout listener. It returns false, so the touch still reaches other handlers.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class DismissOnTouchListener(val parentView: ViewGroup?, val grandParentFrameLayout: FrameLayout, val host: TooltipInfo, val globalLayoutListener: TooltipLayoutListener)
    : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        parentView?.removeView(grandParentFrameLayout)
        // After this the layout listener no longer fires for the dismissed tooltip.
        host.anchorView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        return false // The touch event is not consumed.
    }
}
