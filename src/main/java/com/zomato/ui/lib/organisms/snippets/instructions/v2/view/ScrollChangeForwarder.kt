/*
 * Turns horizontal scroll events into updates for one of two view types. listenerType picks the
 * type, and target must be that type, or the cast throws ClassCastException. With type 0, scrollX
 * is converted into a fractional pill position for the delivery instructions view. With any other
 * type, the raw scrollX is reported to the tab snippet's interaction and also saved on its data.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import android.view.View
import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.ZTabSnippetType5

class ScrollChangeForwarder(private val target: ViewGroup, private val listenerType: Int) :
    View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        when (listenerType) {
            0 -> {
                (target as DeliveryInstructionsV2View).apply {
                    val containerWidth = this.instructionsContainer?.width
                    val scrollViewWidth: Int? = this.scrollView?.width
                    val listLength: Int =
                        scrollViewWidth?.let { containerWidth?.minus(it) } ?: 0

                    val instructionsListSize: Int = this.instructionsData?.items?.size ?: 0
                    // Spreads the scrollable width over the pill count to derive a fractional position
                    val step = (0.0f + listLength) / ((instructionsListSize) - 3.3f)
                    // For example, if the container is 1000 px, the scroll view is 400 px and
                    // there are 10 items, then step is 600/6.7, about 89.55, and scrollX 179 gives
                    // about 2.0 + 3.3 = 5.3.
                    this.refreshPillAnimations(((scrollX - 0).toFloat() / step) + 3.3f)
                }
            }
            else -> {
                (target as ZTabSnippetType5).apply {
                    this.interaction?.onTabLayoutScrolled(scrollX)
                    // The latest offset is kept on the bound data.
                    currentData?.scrollX = scrollX
                }
            }
        }
    }
}
