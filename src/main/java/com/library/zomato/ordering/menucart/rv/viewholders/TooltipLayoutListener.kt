/*
 * Listens for layout passes and keeps anchorLayout just below the tooltip's anchor view. It jumps
 * there on the first pass and animates there on later ones. After each pass where the anchor is
 * laid out, it makes the container visible.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

class TooltipLayoutListener(
    val tooltip: TooltipInfo,
    val anchorLayout: LinearLayout,
    val container: FrameLayout
) : ViewTreeObserver.OnGlobalLayoutListener {

    var isFirstLayout = true

    override fun onGlobalLayout() {
        // Before the anchor is laid out, its location and height are not reliable, so the pass is
        // skipped and the container stays as it was.
        if (!tooltip.anchorView.isLaidOut) return
        val positionArr = IntArray(2)
        tooltip.anchorView.getLocationInWindow(positionArr)
        // The target is the anchor's window y plus its height plus the macro spacing. For example,
        // y 400, height 60 and 8 px of spacing give 468.
        val anchorBottomY = (
                positionArr[1]
                        + tooltip.anchorView.height
                        + ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                ).toFloat()

        if (isFirstLayout) {
            isFirstLayout = false
            anchorLayout.y = anchorBottomY

        } else {
            anchorLayout
                .animate()
                .y(anchorBottomY)
                .start()
        }

        container.visibility = View.VISIBLE
    }
}
