package com.zomato.ui.lib.utils

import android.view.View

/**
 * Press feedback without a listener: scales the view down and back (see ClickAnimationHelper).
 */
class ClickScaleAnimator : ClickAnimationHelper(null) {

    fun animateScale(view: View?, scale: Float, downDurationSeconds: Float, upDurationSeconds: Float) =
        animateClick(view, scale, downDurationSeconds, upDurationSeconds)
}
