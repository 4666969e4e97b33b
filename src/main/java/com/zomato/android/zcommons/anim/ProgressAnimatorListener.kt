/*
 * When the bar's progress animator ends, it runs the data's finish callback and then, 100 ms
 * later, posts a task built with the helper onto the root view.
 */
package com.zomato.android.zcommons.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.library.zomato.ordering.menucart.rv.viewholders.PoiLayoutTask

class ProgressAnimatorListener(
    val data: DineActionProgressData,
    val view: View,
    val helper: DineActionAnimationHelper
) : AnimatorListenerAdapter() {
    /**
     * Android also calls this after cancel(), so the finish callback runs for cancelled animations
     * too.
     */
    override fun onAnimationEnd(animation: Animator) {
        data.animFinishLambda.invoke()
        view.postDelayed(PoiLayoutTask(helper, 13), 100)
    }
}
