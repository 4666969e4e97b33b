/*
 * An animator listener that does nothing when an animation ends.
 */
package com.application.zomato.user.drawer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class EmptyAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {}
}
