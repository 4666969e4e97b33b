/*
 * Drives a tooltip animation view for a linked-dish customisation holder. The view is shown on
 * start and hidden on end or cancel, and the holder's selection interaction gets one tooltip click
 * per run.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.animation.Animator
import android.view.View
import com.zomato.ui.lib.atom.NitroToolTipAlertData

class ToolTipAnimatorListener (
    val animationView: View,
    val holder: ChooseLinkedDishCustomisationVH,
    data: NitroToolTipAlertData
):
    Animator.AnimatorListener {

    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        // Reset on every start, so a cancel from an earlier run does not suppress this run's
        // callback at onAnimationEnd.
        cancelled = false
        animationView.visibility = View.VISIBLE
        holder.animator.let {
            it?.startDelay = 0
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        animationView.visibility = View.GONE
        // Skipped after a cancel, because onAnimationCancel has already reported and Android then
        // calls onAnimationEnd as well.
        if (!cancelled) {
            holder.selectionInteraction?.onToolTipClicked()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
        animationView.visibility = View.GONE
        holder.selectionInteraction?.onToolTipClicked()

    }

    override fun onAnimationRepeat(animation: Animator) {}

}
