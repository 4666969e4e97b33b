/*
 * Listens to the landing page app bar's scroll offset and blends the header and status bar colour
 * from startColor to endColor as the bar collapses. It reads and writes the fragment's
 * appBarState, so the collapse and expand branches each run only once per transition rather than
 * on every scroll frame. On each transition it swaps the header title fade animation and changes
 * the title colours, the elevation and the status bar style.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.utils.CurrentStatusBar
import kotlin.math.abs

class GiftCardAppBarOffsetListener(val fragment: GiftCardLandingPageFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBar: AppBarLayout?, verticalOffset: Int) {
        // An empty adapter means there is no content yet, so colours are left untouched.
        if (fragment.adapter?.itemCount == 0) return
        fragment.apply {
            if (activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) {
                return
            }
            // Fraction of the bar collapsed: an offset of -200 over a 400 px range gives 0.5. A
            // zero scroll range counts as fully collapsed (1f).
            val percentage: Float = if (appBar?.totalScrollRange == 0) 1f else abs(verticalOffset) / appBar?.totalScrollRange?.toFloat()!!
            val newValue =
                (argbEvaluator.value.evaluate(percentage, startColor, endColor) as Int)

            headerView?.setBackgroundColor(newValue)
            ViewUtils.setStatusBarColor(activity, newValue)

            if (percentage == 1f && appBarState != AppBarStateChangeListener.State.COLLAPSED) {
                appBarState = AppBarStateChangeListener.State.COLLAPSED
                // A running title fade is cancelled first so a fade in and a fade out never run
                // together.
                overlayLottieView?.cancel()
                if (headerTitle != null) {
                    overlayLottieView = AnimatorUtil.AnimatorFactory.fadeIn(headerTitle!!, 300)
                    overlayLottieView?.start()
                }
                animatedTopTitle?.setTextColor(ResourceUtils.getColor(R.color.sushi_black))
                animatedTitle?.elevation = ResourceUtils.getDimension(R.dimen.dimen_10)
                setStatusBar(CurrentStatusBar.LIGHT)
            } else if (percentage != 1f && appBarState != AppBarStateChangeListener.State.EXPANDED) {
                appBarState = AppBarStateChangeListener.State.EXPANDED
                overlayLottieView?.cancel()
                if (headerTitle != null) {
                     overlayLottieView =
                        AnimatorUtil.AnimatorFactory.fadeOut(headerTitle ?: return, 50)
                    overlayLottieView?.start()
                }
                animatedTopTitle?.setTextColor(ResourceUtils.getColor(R.color.sushi_white))
                setStatusBar(CurrentStatusBar.DARK)
                animatedTitle?.elevation = ResourceUtils.getDimension(R.dimen.dimen_0)
            }
        }
    }
}
