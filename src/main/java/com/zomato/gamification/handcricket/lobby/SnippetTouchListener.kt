/*
 * Touch listener with two modes. Mode 0 finds the first AccordionSnippetDataType12 in the adapter
 * and takes its on-screen view holder. It then forwards the touch to the accordion as a header or
 * body touch, depending on where the touch lands. Any other mode treats the host as a view pager
 * and stops its auto-scroll on touch.
 */
package com.zomato.gamification.handcricket.lobby

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.accordion.type12.AccordionSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.accordion.type12.AccordionSnippetType12
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerView

class SnippetTouchListener(private val mode: Int, private val host: ViewGroup, private val payload: Any?) :
    View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                val adapter = payload as UniversalAdapter?
                val rv = host as RecyclerView?
                val idx = adapter?.items?.indexOfFirst { it is AccordionSnippetDataType12 } ?: -1
                // With no accordion item, or no view holder for it, the touch is left unhandled.
                if (idx < 0) return false
                val holderView = rv?.findViewHolderForAdapterPosition(idx)?.itemView ?: return false

                val innerChild = (
                    holderView as?
                        LinearLayout
                    )?.
                    getChildAt(0)

                // The header height is the measured height of the first child of a LinearLayout
                // root, or 0 for any other root.
                val headerH = innerChild?.
                measuredHeight ?: 0
                val withinX = event.x in holderView.x..(holderView.x + holderView.measuredWidth)
                // Example: a holder at y=100 with header 40 and height 300. A touch at y=120 goes
                // to the header, and y=200 inside the width goes to the body. A touch at y=140
                // counts as body because the body test runs first.
                val belowHeader = event.y >= (holderView.y + headerH)
                val aboveBottom = event.y <= (holderView.y + holderView.measuredHeight)

                // Touches in the body go to the snippet as body touches, touches on the header as header touches
                return if (withinX && belowHeader && aboveBottom) {
                    (holderView as? AccordionSnippetType12)?.handleTouch(event, false) ?: false
                } else if (event.y >= holderView.y && event.y <= (holderView.y + headerH)) {
                    (holderView as? AccordionSnippetType12)?.handleTouch(event, true) ?: false
                } else {
                    false
                }
            }

            else -> {
                val data = payload as BaseViewPagerSnippetData<*>
                val viewPager = host as BaseViewPagerView<*, *, *, *>
                data.shouldAutoScroll = false
                viewPager.viewPager.setScrollDurationFactor(1.0)
                // Returning false leaves the event unconsumed, so the pager still responds to the
                // finger.
                return false
            }
        }
    }
}
