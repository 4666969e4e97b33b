/*
 * Shrinks a view as an animation runs. The height is behavior.viewHeight minus the animated Int,
 * so 200 minus 50 gives 150.
 */
package com.application.zomato.tabbed.fragment

import android.animation.ValueAnimator
import android.view.View
import com.zomato.ui.lib.utils.UiViewUtils

class OffsetAnimationListener(val view: View, val behavior: CustomBehavior) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        UiViewUtils.setViewHeight((behavior.viewHeight - animation.animatedValue as Int), view)
    }
}
