/*
 * Builds the default tooltip animator: a fade-in played together with a short downward nudge that
 * PulseAnimatorListener replays several times.
 */
package com.zomato.android.zcommons.tooltip

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.tooltip.ToolTipConfigData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import kotlin.jvm.internal.Ref

/**
 * Default tooltip animation: runs the alpha animation together with a vertical movement
 * that is repeated a few times.
 */
internal object TooltipAnimationProvider : (View, ToolTipConfigData?) -> Animator? {

    override fun invoke(view: View, data: ToolTipConfigData?): Animator? {
        if (view == null) {
            return null
        }

        // Starts at 1, so the listener restarts the nudge on counts 1 through 5 and cancels at 6:
        // six runs of 400 ms in all.
        val count = Ref.IntRef()
        count.element = 1
        val alphaAnim = AnimatorUtil.AnimatorFactory.fadeIn(view, 300)
        alphaAnim.duration = 200
        // Micro spacing in pixels, or 0 when resources are missing, in which case the view does
        // not move.
        val translation = view.resources?.getDimension(R.dimen.sushi_spacing_micro)?.times(1)
            ?: 0.0F
        // Each restart begins again from 0.
        val flowUpDownAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0.0F, translation)
        flowUpDownAnim.duration = 400
        flowUpDownAnim.interpolator = AccelerateDecelerateInterpolator()
        flowUpDownAnim.addListener(PulseAnimatorListener(count))

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(alphaAnim, flowUpDownAnim)
        return animatorSet
    }
}
