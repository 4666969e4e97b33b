/*
 * Gives chat views a press-and-release scale through ClickAnimationHelper.animateClick, under two
 * names that behave the same.
 */
package com.zomato.chatsdk.utils

import android.view.View
import com.zomato.ui.lib.utils.ClickAnimationHelper

/**
 * Press feedback for chat views, shared through [instance].
 */
class ViewAnimator2 : ClickAnimationHelper(null) {

    fun animateScale(view: View?, scale: Float, downDurationSeconds: Float, upDurationSeconds: Float) =
        animateClick(view, scale, downDurationSeconds, upDurationSeconds)

    fun animatePress(view: View?, scale: Float, downDurationSeconds: Float, upDurationSeconds: Float) =
        animateClick(view, scale, downDurationSeconds, upDurationSeconds)

    companion object {
        // Starts null, so every caller must handle a null instance.
        @JvmStatic
        var instance: ViewAnimator2? = null
    }
}
