package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.utils.ZTracker
import com.zomato.ui.lib.utils.HorizontalScrollViewWithScrollListener
import kotlin.jvm.internal.Ref

/**
 * The impression flags are Ref holders, so each one belongs to whoever passed it in. Any listener
 * sharing the same refs logs each impression at most once.
 */
class HeroRailScrollListener(
    val heroImpressionFlag: Ref.BooleanRef,
    val trackingParams: StringBuilder,
    val scrollView: HorizontalScrollViewWithScrollListener,
    val tillEndImpressionFlag: Ref.BooleanRef
) : HorizontalScrollViewWithScrollListener.OnScrollChangedListener {
    override fun onScrollChanged() {
        // Any scroll event logs the scrolled impression the first time.
        if (!heroImpressionFlag.element) {
            heroImpressionFlag.element = true
            ZTracker.trackO2MenuHeroImpression(
                "O2MenuHeroScolledImpression",
                trackingParams.toString()
            )
        }

        // The last child is taken as the content edge, so the scroll view must have at least one
        // child.
        val scrollViewContent = scrollView.getChildAt(scrollView.childCount - 1)
        // For example, scrollX 490 plus a view width of 500 against a content right edge of 1000
        // gives -10, which passes the check below.
        val diff = scrollView.scrollX + scrollView.width - (scrollViewContent.right)
        // Within 20px of the last child's right edge counts as scrolled to the end
        if (diff >= -20) {
            if (!tillEndImpressionFlag.element) {
                ZTracker.trackO2MenuHeroImpression(
                    "O2MenuHeroScolledTillEndImpression",
                    trackingParams.toString()
                )
                tillEndImpressionFlag.element = true
            }
        }
    }
}
