/*
 * Reports the start and end of InfoRailType5View's height collapse to the view's interaction, and
 * at the end flags the bound data as already animated.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type5

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class InfoRailType5AnimationListener(
    val infoRailView: InfoRailType5View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // This also runs when the animator is cancelled, so an interrupted collapse still counts
        // as animated.
        infoRailView
            .infoRailData
            ?.isAlreadyAnimated = true
        infoRailView.interaction?.onInfoRailType5AnimationFinished(infoRailView.infoRailData)
    }

    override fun onAnimationStart(animation: Animator) {
        infoRailView.interaction?.onInfoRailType5AnimationStarted(infoRailView.infoRailData)
    }
}
