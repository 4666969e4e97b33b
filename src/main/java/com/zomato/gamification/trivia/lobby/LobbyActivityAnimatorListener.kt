/*
 * Once an animation ends, resets the lobby activity's animationStarted flag and calls
 * showResultAnimation(null), skipping both when the activity is null, finishing or destroyed.
 */
package com.zomato.gamification.trivia.lobby

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class LobbyActivityAnimatorListener(
    private val activity: TriviaLobbyActivity?
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if(activity != null && !activity.isFinishing && !activity.isDestroyed){
            activity.animationStarted = false
            activity.showResultAnimation(null)
        }
    }
}
