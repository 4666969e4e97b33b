/*
 * Resizes a view to each integer frame of a height animation and, while the fragment's banner is
 * still short, grows the banner with it.
 */
package com.application.zomato.tabbed.fragment

import android.animation.ValueAnimator
import android.view.View

class BannerHeightAnimatorListener(private val minHeight: Int, private val extraHeight: Int, private val view: View, private val fragment: TabsFragment ) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val intValue = animation.animatedValue as Int
        view.layoutParams?.height = intValue
        view.requestLayout()
        val originalBannerHeight = fragment.bannerView?.layoutParams?.height ?: 0
        // Missing banner params read as 0; with minHeight 100, frame 40 and extraHeight 20 the
        // banner becomes 60, and once it reaches 100 it stops following.
        if(originalBannerHeight < minHeight) {
            fragment.bannerView?.layoutParams?.height = intValue + extraHeight
            fragment.bannerView?.requestLayout()
        }
    }
}
