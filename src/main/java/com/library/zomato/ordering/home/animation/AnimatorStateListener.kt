/*
 * Mirrors an animator's lifecycle into the util's isAnimating flag, true from start until end or
 * cancel, so onScrolled and hide start no new animation meanwhile.
 */
package com.library.zomato.ordering.home.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorStateListener(private val util: ExpandCollapseViewUtil) : AnimatorListenerAdapter() {

  override fun onAnimationStart(animation: Animator) {
    super.onAnimationStart(animation)
    util.isAnimating = true
  }

  override fun onAnimationEnd(animation: Animator) {
    super.onAnimationEnd(animation)
    util.isAnimating = false
  }

  override fun onAnimationCancel(animation: Animator) {
    super.onAnimationCancel(animation)
    util.isAnimating = false
  }

}
