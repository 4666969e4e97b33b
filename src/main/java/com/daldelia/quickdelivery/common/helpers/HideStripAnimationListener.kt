/*
 * Hides an information strip as soon as the animation it listens to starts, not when it ends: it
 * asks the host for a transparent background, hides the root, view data and confetti, and resets
 * the offset. Other animation events do nothing.
 */
package com.daldelia.quickdelivery.common.helpers

import android.animation.Animator
import android.view.View
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.utils.extensions.setVisibleOrGone
import com.daldelia.quickdelivery.databinding.InformationStripBinding

class HideStripAnimationListener(
    val callback: StripActionListener?,
    val binding: InformationStripBinding
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        callback?.setBackgroundColor(R.color.color_transparent)
        binding.root.visibility = View.GONE
        binding.informationStrip.apply {
            binding.viewData.setVisibleOrGone(false)
            binding.confetti.setVisibleOrGone(false)
        }

        // Reset while the root is gone, so the reset causes no visible jump.
        binding.root.translationY = 0f
    }

    override fun onAnimationEnd(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit

}
