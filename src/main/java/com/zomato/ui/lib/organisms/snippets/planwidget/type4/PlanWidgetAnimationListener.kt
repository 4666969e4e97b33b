/*
 * Hides the view holder's titleShine when an animation ends or is cancelled. This keeps the shine
 * from staying visible after the effect stops.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type4

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class PlanWidgetAnimationListener(private val holder: PlanWidgetViewHolder) :
    AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        holder.titleShine?.visibility = View.GONE
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        holder.titleShine?.visibility = View.GONE
    }
}
